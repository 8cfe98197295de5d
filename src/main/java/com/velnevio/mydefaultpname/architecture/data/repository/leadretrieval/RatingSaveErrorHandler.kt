/*
 * Recovers from a failed rating save by writing the rating locally through LeadRatingUpdate with
 * false, where the successful server path in LeadResponseHandler passes true. It then schedules a
 * RATING sync and emits RecoverableErrorCallable's result for the original error.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.VelmeLorWorker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.lead.LeadRatingUpdate
import logging.DebugLogger

class RatingSaveErrorHandler(
    val rating: Int,
    val repository: LeadRetrievalRepositoryImpl,
    val leadAccountId: String
) : Function<Throwable, Any> {
    override fun apply(it: Throwable): Any {
        DebugLogger.log()
        // Steps are chained with andThen, so a failing local write skips the sync. That failure,
        // not the original error, then reaches subscribers.
        return Completable.fromAction(LeadRatingUpdate((repository).leadRepository, leadAccountId, rating, false))
            .doOnComplete(DocCompletionAction(false, 2))
            .andThen(LeadRetrievalRepositoryImpl.scheduleSync(repository, VelmeLorWorker.VelmeLorWorkerType.RATING))
            .andThen(Single.fromCallable(RecoverableErrorCallable(it, 4)))
    }
}
