/*
 * Runs the rating step for each upstream item one after another, keeping item order, and on any
 * error replaces the rest of the stream with a failed sync result from VelmeLorMapper branch 3,
 * logged by that branch.
 */
package app.velmelor

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadResponseHandler
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadRatingSyncWorker
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/** Runs the rating sync step for one lead account, resuming on error. */
class LeadRatingTransformer(
    val worker: LeadRatingSyncWorker,
    val leadAccountId: String,
    val metacommit: Int,
) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> =
        upstream.concatMap(LeadResponseHandler(leadAccountId, metacommit, 2, worker))
            .onErrorResumeNext(VelmeLorMapper(worker, 3))
}
