package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Submits a scanned lead under the licence id it receives and checks the server's answer
 * (LeadRetrievalStep kind 8), emitting the submit response.
 */
class LeadSubmitMapper(
    val repository: LeadRetrievalRepositoryImpl,
    val eventId: String,
    val userId: Int,
    val accountId: String,
    val exhibitorId: Int,
    val deviceId: String,
    val deviceName: String,
    val leadAccountId: String,
    val leadGuid: String,
    val leadDateScanned: String
) : Function<Any, SingleSource<Any>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): SingleSource<Any> {
        val licenseId = (t as String).toInt()
        return repository.remoteDataSource.apiService.sendLeadDataToServer(
            eventId,
            exhibitorId,
            accountId,
            userId,
            deviceId,
            deviceName,
            METHOD,
            leadAccountId.toInt(),
            licenseId,
            leadGuid,
            leadDateScanned
        ).concatMap { LeadRetrievalStep(repository, 8).apply(it) as Single<Any> }
    }

    companion object {
        /** The method value of a lead submit (guess: the endpoint's write method). */
        const val METHOD = "put"
    }
}
