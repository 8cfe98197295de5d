package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

// SingleTransformer for LeadRetrievalRepositoryImpl sync steps, selected by type
class VelmeLorTransformer(
    private val repository: LeadRetrievalRepositoryImpl,
    private val type: Int
) : SingleTransformer<Any, Any> {
    /**
     * Type 2 first applies type 3, which is a plain map through VelmeLorFunction type 4, and then
     * VelmeLorFunction type 7. In types 0 and 1 the consumers run as side effects, and errors
     * still propagate.
     */
    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        return when (type) {
            0 -> {
                upstream
                    .concatMap(VelmeLorFunction(repository, 2))
                    .doOnSuccess(LeadRetrievalConsumers.performPostSuccessOperation)
                    .doOnError(LeadRetrievalConsumers.performPostFailureOperation)
            }
            1 -> {
                upstream
                    .concatMap(VelmeLorFunction(repository, 9))
                    .doOnSuccess(LeadRetrievalConsumers.performSyncSuccessOperation)
                    .doOnError(LeadRetrievalConsumers.performSyncFailureOperation)
            }
            2 -> {
                upstream
                    .compose(VelmeLorTransformer(repository, 3))
                    .concatMap(VelmeLorFunction(repository, 7))
            }
            else -> upstream.map(VelmeLorFunction(repository, 4))
        }
    }
}
