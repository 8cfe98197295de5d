/*
 * Turns a failed notes send into a local save and a scheduled notes worker. It then ends with
 * whatever RecoverableErrorCallable type 1 yields for the original error, so the upstream success
 * path is never restored directly.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.VelmeLorWorker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import logging.DebugLogger
import storage.UpdateLeadTextValueAction

// When sending notes fails, keeps them locally and schedules a notes sync
class LeadNotesFailureHandler(
    private val repository: LeadRetrievalRepositoryImpl,
    private val leadAccountId: String,
    private val notes: String
) : Function<Throwable, SingleSource<Any>> {
    override fun apply(error: Throwable): SingleSource<Any> {
        DebugLogger.log()
        // The steps run strictly in order. The notes are written with flag false and type 2, the
        // scheduled update is removed only after the write completes, and the NOTES worker is
        // enqueued next. The original error reaches RecoverableErrorCallable last, and a failing
        // step skips everything after it.
        return Completable.fromAction(UpdateLeadTextValueAction(notes, repository.leadStorage, leadAccountId, false, 2))
            .doOnComplete(RemoveScheduledVelmeLorUpdateAction(false, 1))
            .andThen(LeadRetrievalRepositoryImpl.enqueueVelmeLorWorker(repository, VelmeLorWorker.VelmeLorWorkerType.NOTES))
            .andThen(Single.fromCallable<Any>(RecoverableErrorCallable(error, 1)))
    }
}
