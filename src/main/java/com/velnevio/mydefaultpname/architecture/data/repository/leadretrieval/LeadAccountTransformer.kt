package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

// SingleTransformer for saving a lead id, or falling back locally when a rating or scan fails
class LeadAccountTransformer(
    private val repository: LeadRetrievalRepository,
    private val leadAccountId: String,
    private val userId: Int,
    private val type: Int
) : SingleTransformer<Any, Boolean> {

    /**
     * This constructor takes its arguments in a different order and always selects type 2, the
     * scan-failure fallback.
     */
    constructor(userId: Int, repository: LeadRetrievalRepositoryImpl, leadAccountId: String) :
        this(repository, leadAccountId, userId, 2)

    /**
     * Type 0 continues with SaveLeadIdFunction after success. Types 1 and 2 only act when upstream
     * fails.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Single<Any>): SingleSource<Boolean> {
        val impl = repository as LeadRetrievalRepositoryImpl
        // Ratings (types 0 and 1) end in a Boolean. The scan fallback (type 2) passes the scan
        // result through unchanged, whatever its type.
        return when (type) {
            0 -> upstream.concatMap { LeadResponseHandler(leadAccountId, userId, 0, impl).apply(it) as SingleSource<Any> }
                .map { it as Boolean }
            1 -> upstream.onErrorResumeNext { RatingSaveErrorHandler(userId, impl, leadAccountId).apply(it) as SingleSource<Any> }
                .map { it as Boolean }
            else -> upstream.onErrorResumeNext { ScannedLeadErrorHandler(userId, impl, leadAccountId).apply(it) as SingleSource<Any> }
                as Single<Boolean>
        }
    }
}
