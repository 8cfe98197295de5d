/*
 * Saves the data carried by a license response, then re-emits that same response. The response is
 * mapped with VelmeLorResultMapper, and the result goes to LeadRetrievalStep with kind 6 as a
 * Completable. The original response is emitted only after that step completes.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadRetrievalLicenseResponse

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Stores the data of a license response and then passes the response on.
 */
class LicenseSaveFunction(
    val eventId: String,
    val deviceGuid: String,
    val accountId: String,
    val repository: LeadRetrievalRepository
) : Function<Any?, Single<Any?>> {
    /**
     * The argument must be a LeadRetrievalLicenseResponse. The repository must be a
     * LeadRetrievalRepositoryImpl, or the casts fail when apply runs.
     */
    override fun apply(s: Any?): Single<Any?> {
        val response = s as LeadRetrievalLicenseResponse
        // If the mapping or the save step errors, the returned Single errors and the response is
        // not emitted.
        return Single.just(response)
            .map(
                VelmeLorResultMapper(
                    eventId,
                    deviceGuid,
                    accountId
                )
            )
            .concatMapCompletable(LeadRetrievalStep(repository as LeadRetrievalRepositoryImpl, 6))
            .andThen(Single.just(response))
    }
}
