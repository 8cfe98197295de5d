/*
 * Turns one remote LeadListResponse.LeadData into a local LeadEntity through toEntity, stamps it
 * with this mapper's eventId and clientId, and marks it synced; any other input type fails with
 * ClassCastException.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadListResponse

import io.reactivex.rxjava3.functions.Function

class LeadEntityMapper(
    val eventId: String,
    val clientId: String
) : Function<Any, Any> {
    override fun apply(t: Any): Any = (t as LeadListResponse.LeadData).toEntity().apply {
        eventId = this@LeadEntityMapper.eventId
        clientId = this@LeadEntityMapper.clientId
        sync = true
    }
}
