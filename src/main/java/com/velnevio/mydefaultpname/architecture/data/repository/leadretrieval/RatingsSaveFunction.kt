/*
 * Turns a lead id into the saveRatings API request. The ratings value is sent as a string, along
 * with the event, staff, exhibitor and device values given at construction.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import logging.DebugLogger

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Saves the ratings for the lead id it receives.
 */
class RatingsSaveFunction(
    val repository: LeadRetrievalRepository,
    val eventId: String,
    val ratings: Int,
    val staffId: Int,
    val exhibitorId: Int,
    val deviceGuid: String
) : Function<Any?, SingleSource<*>> {
    /**
     * The input must be a String lead id; any other type fails this cast before the request is
     * built.
     */
    override fun apply(t: Any?): SingleSource<*> {
        t as String
        DebugLogger.log()
        return repository.leadApiService.api.saveRatings(
            t,
            eventId,
            ratings.toString(),
            staffId,
            exhibitorId,
            deviceGuid
        )
    }
}
