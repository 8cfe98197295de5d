/*
 * Picks one of three sync steps by operation and applies it to each upstream item. Branch 0 runs
 * the profile step one item at a time and turns any error into a failed sync result. Branches 1
 * and 2 run the rating or tags step through WorkerChainFunction.
 */
package app.velmelor

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadProfileSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadRatingSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadTagsSyncWorker
import com.velnevio.mydefaultpname.chat.WorkerChainFunction
import com.velnevio.mydefaultpname.service.LeadProfileUpdateFlow
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/** Chains a profile, rating or tags sync step onto the upstream. */
class LeadProfileTransformer(
    val operation: Int,
    val extra: Any,
    val leadAccountId: Any,
) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> = when (operation) {
        // Here extra must be a LeadEntity and leadAccountId the profile worker; any other type
        // throws ClassCastException when the transformer is applied.
        0 -> upstream.concatMap(LeadProfileUpdateFlow(1, extra as LeadEntity, leadAccountId as LeadProfileSyncWorker))
            .onErrorResumeNext(VelmeLorMapper(leadAccountId, 1))
        // Up to three inner streams run at once, and with delayErrors true an error waits until
        // the others end; no resume follows, so it reaches the subscriber.
        1 -> upstream.flatMap(WorkerChainFunction(extra as LeadRatingSyncWorker, leadAccountId as String, 2), true, 3)
        else -> upstream.flatMap(WorkerChainFunction(extra as LeadTagsSyncWorker, leadAccountId as String, 3), true, 3)
    }
}
