/*
 * One RxJava Function whose branch, picked by operation, turns an error from a notes, profile,
 * questions, rating or tags step into a logged failed sync result. It can also write a submit
 * response's lead ID onto a lead, or wrap saving a lead list into a Completable. The transformers
 * use the error branches with onErrorResumeNext and branch 4 with map. Callers choose R, and the
 * final unchecked cast does not check it, so a wrong R fails later, where the value is used.
 */
package app.velmelor

import app.actions2.DispatchAction
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadSubmittedResponse
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepositoryImpl
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadNotesSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadProfileSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadQuestionsSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadRatingSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.VelmeLorWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadTagsSyncWorker
import app.holder.MultiPurposeHolder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a worker's sync error to a failed result, a submit response onto its lead,
 * or a lead list to a [Completable] over the repository's local lead source.
 */
class VelmeLorMapper<R : Any>(val worker: Any, val operation: Int) : Function<Any, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): R = when (operation) {
        0 -> {
            t as Throwable
            // The cast only checks the worker's type; it throws ClassCastException when branch and
            // worker do not match.
            worker as LeadNotesSyncWorker
            VelmeLorWorker.syncResult(false)
                .doOnNext(LeadResultConsumer.BOOL_ACK_C)
        }
        1 -> {
            t as Throwable
            worker as LeadProfileSyncWorker
            VelmeLorWorker.syncResult(false)
                .doOnNext(LeadResultConsumer.BOOL_ACK_F)
        }
        2 -> {
            t as Throwable
            worker as LeadQuestionsSyncWorker
            VelmeLorWorker.syncResult(false)
                .doOnNext(LeadResultConsumer.BOOL_ACK_J)
        }
        3 -> {
            t as Throwable
            worker as LeadRatingSyncWorker
            VelmeLorWorker.syncResult(false)
                .doOnNext(LeadResultConsumer.BOOL_ACK_M)
        }
        4 -> {
            val leadID = (t as LeadSubmittedResponse).leadId
            (worker as LeadEntity).apply {
                id = leadID.toString()
                sync = true
            }
        }
        5 -> {
            t as Throwable
            worker as LeadTagsSyncWorker
            VelmeLorWorker.syncResult(false)
                .doOnNext(LeadTagsCallbacks.TAGS_FAILED_ACK)
        }
        else -> {
            val leadList = t as List<*>
            // Any operation other than 0 to 5 lands here and needs a holder whose payload is the
            // repository. The action runs only once the Completable is subscribed.
            val repository = (worker as MultiPurposeHolder).payload as LeadRetrievalRepositoryImpl
            Completable.fromAction(DispatchAction(5, repository.leadLocalDataSource, leadList))
        }
    } as R
}
