/*
 * Recovers from a failed answer save by writing the answer JSON locally through LeadTextUpdate
 * with the flag false, scheduling a QUESTIONS sync, then emitting what RecoverableErrorCallable
 * builds from the original error. The steps are chained with andThen, so a failing local write
 * skips the sync, and that failure reaches subscribers instead of the original error.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.VelmeLorWorker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.lead.LeadTextUpdate
import logging.DebugLogger

class AnswerSaveErrorHandler(
    val repository: LeadRetrievalRepositoryImpl,
    val leadAccountId: String,
    val answerJson: String
) : Function<Throwable, Any> {
    override fun apply(it: Throwable): Any {
        DebugLogger.log()
        return Completable.fromAction(LeadTextUpdate(answerJson,
            (repository).leadRepository, leadAccountId, false, 1)).doOnComplete(DocCompletionAction(false, 3))
            .andThen(LeadRetrievalRepositoryImpl.scheduleSync(repository, VelmeLorWorker.VelmeLorWorkerType.QUESTIONS))
            .andThen(Single.fromCallable(RecoverableErrorCallable(it, 3)))
    }
}
