/*
 * A single RxJava Function whose branch, chosen by operation, turns a list into a stream of its
 * items, a list of sync results into a work outcome, a license entity into a request, an error
 * into a failed sync result, or a submit response into a stream that checks it first. The
 * companion holds shared instances for operations 0 to 7; branch 8 and the submit branch need
 * instances of their own.
 */
package app.velmelor

import androidx.work.n_2
import androidx.work.p_2
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadRetrievalLicenseEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadSubmittedResponse
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.DocCompletionAction
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.SubmitResponseCheck
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.VelmeLorWorker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import leaddata.LeadLicenseRequest
import logging.DebugLogger

/**
 * Maps lists to streams, a list of sync results to a work result, a license to a request,
 * an error to a failed result and a submit response to a stream of that response.
 */
class LeadResponseMapper(val operation: Int) : Function<Any, Any> {
    companion object {
        val MAP_LIST_A = LeadResponseMapper(0)
        val MAP_LIST_B = LeadResponseMapper(1)
        val MAP_LIST_C = LeadResponseMapper(2)
        val MAP_LIST_D = LeadResponseMapper(3)
        val MAP_LIST_E = LeadResponseMapper(4)
        val MAP_LICENSE_CHECK = LeadResponseMapper(5)
        val MAP_LIST_F = LeadResponseMapper(6)
        val MAP_LIST_G = LeadResponseMapper(7)
    }

    /**
     * The worker is ignored and only operation is kept.
     */
    constructor(worker: VelmeLorWorker, operation: Int) : this(operation)

    override fun apply(t: Any): Any = when (operation) {
        // Any failed sync result fails the whole work.
        5 -> (t as List<*>).let {
            // For [true, false] the false gives n_2(); for [true, true] or an empty list the
            // result is p_2.success().
            if (it.contains(false)) {
                DebugLogger.log()
                n_2()
            } else {
                DebugLogger.log()
                p_2.success()
            }
        }
        6 -> LeadLicenseRequest((t as LeadRetrievalLicenseEntity).licenseId)
        8 -> {
            // The error is only type-checked; nothing from it reaches the result.
            t as Throwable
            VelmeLorWorker.syncResult(false)
        }
        0, 1, 2, 3, 4, 7 -> (t as List<*>).let { Observable.fromIterable(it) }
        else -> {
            // Any operation outside 0 to 8 lands here. The response is emitted only after the
            // check completes; if the check fails, the error is logged and passed on, and the
            // response is never emitted.
            val response = t as LeadSubmittedResponse
            val completable = Completable.fromAction(SubmitResponseCheck(response, 1))
                .doOnComplete(DocCompletionAction(9))
                .doOnError(LeadResultConsumer.ERROR_MESSAGE_LOG)
            completable.andThen(Observable.just(response))
        }
    }
}
