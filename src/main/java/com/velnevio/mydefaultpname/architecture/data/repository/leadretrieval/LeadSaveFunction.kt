/*
 * Turns a lead id into the matching save, update or archive request on the repository's
 * leadApiService, for use as an RxJava mapping step. Whatever that call returns becomes the step's
 * result.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import logging.DebugLogger

import io.reactivex.rxjava3.functions.Function

/**
 * Sends one of three lead requests, selected by [kind], for the lead id it receives.
 */
class LeadSaveFunction(
    val repository: LeadRetrievalRepository,
    val eventId: String,
    val exhibitorId: Int,
    val staffId: Int,
    val deviceName: String,
    val deviceGuid: String,
    val kind: Int
) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        // The upstream value must be a String lead id. Anything else throws ClassCastException,
        // which Rx delivers as onError.
        t as String
        DebugLogger.log()
        // Kind 0 saves, 1 updates, and any other value archives. All three calls get the same six
        // arguments in the same order, with the lead id third.
        when (kind) {
            0 -> {
                return repository.leadApiService.saveLead(
                    exhibitorId,
                    staffId,
                    t,
                    eventId,
                    deviceName,
                    deviceGuid
                )
            }
            1 -> {
                return repository.leadApiService.updateLead(
                    exhibitorId,
                    staffId,
                    t,
                    eventId,
                    deviceName,
                    deviceGuid
                )
            }
            else -> {
                return repository.leadApiService.archiveLead(
                    exhibitorId,
                    staffId,
                    t,
                    eventId,
                    deviceName,
                    deviceGuid
                )
            }
        }
    }
}
