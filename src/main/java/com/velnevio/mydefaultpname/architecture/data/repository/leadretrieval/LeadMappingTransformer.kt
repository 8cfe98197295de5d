/*
 * Applies one mapping or side effect to a lead result, picked by type. The map steps replace the
 * success value. The doOnSuccess steps keep it unchanged, and errors pass through every branch
 * untouched.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import mapper.LeadMappers

// Mapping and side-effect steps for lead results, selected by type
class LeadMappingTransformer(
    private val type: Int
) : SingleTransformer<Any, Any> {
    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        return when (type) {
            0 -> upstream.map(DelayedRunnable.mapResponse)
            1 -> upstream.map(DelayedRunnable.mapResult)
            // The delete consumer receives the mapped answers, not the raw upstream value.
            2 -> upstream
                .map(DelayedRunnable.mapQuestionAnswers)
                .doOnSuccess(LeadRetrievalConsumers.deleteQuestionAnswersFromDb)
            3 -> {
                upstream.doOnSuccess(LeadRetrievalConsumers.removePendingWork)
            }
            else -> {
                // Any type above 3, and any negative type, ends here.
                upstream.map(LeadMappers.toModel)
            }
        }
    }
}
