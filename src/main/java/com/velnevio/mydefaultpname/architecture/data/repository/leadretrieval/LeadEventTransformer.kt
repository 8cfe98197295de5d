package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

// SingleTransformer that sends a lead's profile to the server for the given badge id
class LeadEventTransformer(
    private val repository: LeadRetrievalRepositoryImpl,
    private val badgeId: Int
) : SingleTransformer<Any, Any> {
    /**
     * runGlanceInit sees the upstream value before the profile is sent. That value must be a Lead,
     * or LeadRequestFunction throws ClassCastException.
     */
    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        return upstream
            .doOnSuccess(LeadRetrievalConsumers.runGlanceInit)
            .concatMap(LeadRequestFunction(repository, badgeId, 1))
    }
}
