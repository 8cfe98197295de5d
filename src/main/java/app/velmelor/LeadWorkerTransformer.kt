/*
 * Selects by operation how a worker transforms the upstream. The notes, profile and questions
 * steps run through SyncStepFunction with up to three inner streams at once and errors delayed
 * until the others end. The scanned step maps leads to sync results and turns errors into a failed
 * one. The last branch writes each submit response's lead ID onto a lead and logs it.
 */
package app.velmelor

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadNotesSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadProfileSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadQuestionsSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadScannedSyncWorker
import com.velnevio.mydefaultpname.home.SyncStepFunction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/** Applies a lead sync worker's step to the upstream, or maps a submit response onto a [LeadEntity]. */
class LeadWorkerTransformer(
    val worker: Any,
    val operation: Int,
) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> = when (operation) {
        0 -> upstream.flatMap(SyncStepFunction(worker as LeadNotesSyncWorker, 2), true, 3)
        1 -> upstream.flatMap(SyncStepFunction(worker as LeadProfileSyncWorker, 3), true, 3)
        2 -> upstream.flatMap(SyncStepFunction(worker as LeadQuestionsSyncWorker, 4), true, 3)
        // An error before or inside the scan step becomes one failed result, after which the
        // stream completes.
        3 -> upstream
            .flatMap(LeadScanMapper(worker as LeadScannedSyncWorker, 0))
            .onErrorResumeNext(LeadScanMapper(worker, 1))
        else -> upstream
            .map(VelmeLorMapper<Any>(worker as LeadEntity, 4))
            .doOnNext(LeadResultConsumer.LEAD_ACK)
    }
}
