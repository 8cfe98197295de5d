/*
 * Turns each scanned lead into a successful sync result stream and an error into a failed one.
 * LeadWorkerTransformer uses branch 0 with flatMap and branch 1 with onErrorResumeNext. Any
 * operation other than 0 expects a Throwable.
 */
package app.velmelor

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadScannedSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.VelmeLorWorker
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/** Maps a scanned lead to a successful result and an error to a failed one. */
class LeadScanMapper(val worker: LeadScannedSyncWorker, val operation: Int) : Function<Any, ObservableSource<out Any>> {
    override fun apply(t: Any): ObservableSource<out Any> = when (operation) {
        0 -> {
            t as LeadEntity
            VelmeLorWorker.syncResult(true)
        }
        else -> {
            t as Throwable
            VelmeLorWorker.syncResult(false)
        }
    }
}
