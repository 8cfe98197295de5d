/*
 * Recovers from a failed scanned-lead submission. It reloads the lead by requestId, remaps it with
 * a null value, stores it through VelmeLorTransformer mode 1 and schedules a SCANNED_LEAD sync.
 * After that, NoInternetException and NoLeadIdException count as handled, and the stored lead is
 * emitted as an item; any other error is logged and passed on.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.exceptions.NoInternetException
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoLeadIdException
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.VelmeLorWorker
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import logging.DebugLogger

class ScannedLeadErrorHandler(
    val requestId: Int,
    val repository: LeadRetrievalRepositoryImpl,
    val leadAccountId: String
) : Function<Throwable, Any> {
    override fun apply(exception: Throwable): Any {
        val repo = repository
        val id = requestId
        // The local save and the sync scheduling run for every error type, before the type is
        // checked. Even errors that are passed on leave the lead queued for sync.
        return repo.getLead(id)
            .compose(LeadMapTransformer(leadAccountId, null, 0))
            .compose(LeadMappingTransformer(2))
            .compose(VelmeLorTransformer(repo, 1))
            .ignoreElement()
            .andThen(LeadRetrievalRepositoryImpl.scheduleSync(repo, VelmeLorWorker.VelmeLorWorkerType.SCANNED_LEAD))
            .andThen(
                when (exception) {
                    is NoInternetException,
                    is NoLeadIdException -> {
                        // Reads the lead again after the save, so the emitted item reflects what
                        // was just stored.
                        repo.getLead(id).map(LeadEntityToItemMapper(id))
                            .doOnSuccess(LeadRetrievalCallbacks.LEAD_RESULT_SUCCESS)
                            .doOnError(LeadRetrievalCallbacks.LEAD_RESULT_ERROR)
                    }
                    else -> {
                        exception.message
                        DebugLogger.log()
                        // Re-emits the original exception unchanged, so subscribers see the real
                        // cause even though the lead was already stored and queued.
                        Single.error(exception)
                    }
                }
            )
    }
}
