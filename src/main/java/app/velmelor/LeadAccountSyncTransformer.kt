package app.velmelor

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.VelmeLorResultMapper
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadNotesSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadQuestionsSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.VelmeLorWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadTagsSyncWorker
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/** Runs a worker's notes, questions or tags sync step for one lead account, resuming on error. */
class LeadAccountSyncTransformer(
    val worker: VelmeLorWorker,
    val leadAccountId: String,
    val arg: String,
    val operation: Int,
) : ObservableTransformer<Any, Any> {
    /**
     * concatMap runs one step at a time in upstream order, so results for one lead account never
     * interleave.
     */
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> = when (operation) {
        // Each operation pairs a step with its own error branch in VelmeLorMapper (0, 2 or 5). Any
        // error ends the stream with a failed sync result instead of an error.
        0 -> upstream.concatMap(VelmeLorResultMapper(2, worker as LeadNotesSyncWorker, arg, leadAccountId))
            .onErrorResumeNext(VelmeLorMapper(worker, 0))
        1 -> upstream.concatMap(VelmeLorResultMapper(3, worker as LeadQuestionsSyncWorker, arg, leadAccountId))
            .onErrorResumeNext(VelmeLorMapper(worker, 2))
        else -> upstream.concatMap(VelmeLorResultMapper(4, worker as LeadTagsSyncWorker, arg, leadAccountId))
            .onErrorResumeNext(VelmeLorMapper(worker, 5))
    }
}
