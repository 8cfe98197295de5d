package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import app.lead.LeadTextUpdate
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.VelmeLorWorker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import logging.DebugLogger

/**
 * The two ends of a lead's notes push (kinds 3 and 0) or answers push (kinds 4 and 5). Kinds 3
 * and 4 check the server's reply and store the text as synced (LeadListSyncFunction cases 3 and
 * 4). Kinds 0 and 5 act only when upstream fails: the text is stored unsynced, a NOTES or
 * QUESTIONS sync is queued, and the error ends as RecoverableErrorCallable decides (true when
 * offline or the lead has no server id yet).
 */
class LeadNoteTransformer(
    private val repository: LeadRetrievalRepository,
    private val leadAccountId: String,
    private val notes: String,
    private val kind: Int,
) : SingleTransformer<Any, Boolean> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Single<Any>): SingleSource<Boolean> {
        val impl = repository as LeadRetrievalRepositoryImpl
        return when (kind) {
            3, 4 -> {
                val saved = LeadListSyncFunction(impl, leadAccountId, notes, kind)
                upstream.concatMap { saved.apply(it) as SingleSource<Any> }.map { it as Boolean }
            }
            5 -> (upstream as Single<Boolean>).onErrorResumeNext { error ->
                DebugLogger.log()
                Completable.fromAction(LeadTextUpdate(notes, impl.leadRepository, leadAccountId, false, 1))
                    .doOnComplete(DocCompletionAction(false, 3))
                    .andThen(LeadRetrievalRepositoryImpl.scheduleSync(impl, VelmeLorWorker.VelmeLorWorkerType.QUESTIONS))
                    .andThen(Single.fromCallable(RecoverableErrorCallable(error, 3)))
            }
            else -> (upstream as Single<Boolean>).onErrorResumeNext { error ->
                DebugLogger.log()
                Completable.fromAction(LeadTextUpdate(notes, impl.leadRepository, leadAccountId, false, 2))
                    .doOnComplete(DocCompletionAction(false, 1))
                    .andThen(LeadRetrievalRepositoryImpl.scheduleSync(impl, VelmeLorWorker.VelmeLorWorkerType.NOTES))
                    .andThen(Single.fromCallable(RecoverableErrorCallable(error, 1)))
            }
        }
    }
}
