/*
 * Lets a chain that emits a lead id continue into the ratings save through compose. It wraps a
 * RatingsSaveFunction built from the constructor values.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

/**
 * Maps each lead id of the upstream to the request that saves its ratings.
 */
class RatingsSaveTransformer(
    val repository: LeadRetrievalRepository,
    val eventId: String,
    val staffId: Int,
    val exhibitorId: Int,
    val ratings: Int,
    val deviceGuid: String
) : SingleTransformer<Any, Any> {
    /**
     * The unchecked cast is needed because RatingsSaveFunction returns a SingleSource of unknown
     * element type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        // One function instance is built per apply call and used for the single upstream value.
        val save = RatingsSaveFunction(
                repository,
                eventId,
                staffId,
                exhibitorId,
                ratings,
                deviceGuid
            )
        // concatMap starts the save request only after upstream emits its id. The save's result
        // becomes the value this Single emits.
        return upstream.concatMap { save.apply(it) as SingleSource<Any> }
    }
}
