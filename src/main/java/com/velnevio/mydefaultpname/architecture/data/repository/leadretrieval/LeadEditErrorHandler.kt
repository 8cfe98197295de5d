/*
 * Recovers from a failed lead edit by marking the lead unsynced and saving its entity form through
 * VelmeLorTransformer mode 1. It then schedules a LEAD_EDIT sync and emits
 * RecoverableErrorCallable's result for the original error.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.VelmeLorWorker
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import logging.DebugLogger

class LeadEditErrorHandler(
    val lead: Lead,
    val repository: LeadRetrievalRepositoryImpl
) : Function<Throwable, Any> {
    override fun apply(it: Throwable): Any {
        DebugLogger.log()
        // This runs immediately inside apply and changes the caller's Lead object itself. The
        // entity built next therefore carries the unsynced flag.
        lead.setSync(false)
        return Single.just(lead.toEntity())
            .compose(VelmeLorTransformer(repository, 1))
            .ignoreElement()
            .andThen(LeadRetrievalRepositoryImpl.scheduleSync(repository, VelmeLorWorker.VelmeLorWorkerType.LEAD_EDIT))
            .andThen(Single.fromCallable(RecoverableErrorCallable(it, 2)))
    }
}
