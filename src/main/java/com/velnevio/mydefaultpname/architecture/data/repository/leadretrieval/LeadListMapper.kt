package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadListResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Turns a downloaded lead list into the entities to store, each marked synced and given this
 * event and client id (LeadEntityMapper); the result is a Single of the list, for concatMap.
 */
class LeadListMapper(
    val eventId: String,
    val clientId: String,
    @Suppress("unused") val kind: Int,
) : Function<Any, Any> {
    override fun apply(t: Any): Any =
        Observable.fromIterable((t as LeadListResponse).leadData)
            .map { LeadEntityMapper(eventId, clientId).apply(it) }
            .toList()
}
