/*
 * Handles server responses for lead ratings and lead submission, choosing behaviour by mode and
 * casting both source and input to fit that mode. Mode 0 checks a rating save response and marks
 * the rating stored. Mode 1 saves a submitted-lead response, remaps and stores the lead with the
 * server lead id, and emits it as an item. Every other mode is the rating worker path and emits a
 * sync result with an acknowledgement hook.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadSubmittedResponse
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadRatingSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.VelmeLorWorker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.lead.LeadRatingUpdate
import app.velmelor.LeadResultConsumer
import okhttp3.ResponseBody
import logging.DebugLogger

class LeadResponseHandler private constructor(
    val mode: Int,
    val source: Any,
    val leadKey: Int,
    val leadAccountId: String
) : Function<Any, Any> {

    /**
     * Fixes mode 1, the submitted-response path, and keeps the repository as source.
     */
    constructor(leadKey: Int, repository: LeadRetrievalRepositoryImpl, leadAccountId: String) : this(1, repository, leadKey, leadAccountId)
    /**
     * Takes the mode explicitly. Source must be a LeadRetrievalRepositoryImpl for modes 0 and 1,
     * and a LeadRatingSyncWorker for any other mode.
     */
    constructor(leadAccountId: String, leadKey: Int, mode: Int, source: Any) : this(mode, source, leadKey, leadAccountId)

    override fun apply(o: Any): Any {
        return when (mode) {
            0 -> {
                val body = o as ResponseBody
                // string() reads the whole body, and an OkHttp body can be read only once, so this
                // check consumes it. A body without the marker text makes apply throw.
                if (!body.string().contains("Quillfern")) {
                    DebugLogger.log()
                    throw java.lang.Exception("Unable to save Lead Rating to server")
                }
                DebugLogger.log()
                val repository = source as LeadRetrievalRepositoryImpl
                Completable.fromAction(LeadRatingUpdate(repository.leadRepository, leadAccountId, leadKey, true))
                    .doOnComplete(DocCompletionAction(true, 2))
                    .andThen(Single.just(true))
            }
            1 -> {
                val response = o as LeadSubmittedResponse
                val repository = source as LeadRetrievalRepositoryImpl
                // The lead is read twice. The first read is remapped with the new lead id and
                // stored. The second read comes after that save, so the emitted item reflects the
                // stored data.
                LeadRetrievalRepositoryImpl.saveSubmittedResponse(repository, response).andThen(repository.getLead(leadKey))
                    .compose(LeadMapTransformer(leadAccountId, response.leadId.toString(), 0))
                    .compose(VelmeLorTransformer(repository, 1))
                    .ignoreElement()
                    .andThen(repository.getLead(leadKey)
                        .map(LeadEntityToItemMapper(leadKey))
                        .doOnSuccess(LeadRetrievalCallbacks.LEAD_RESULT_SUCCESS)
                        .doOnError(LeadRetrievalCallbacks.LEAD_RESULT_ERROR))
            }
            else -> {
                val body = o as ResponseBody
                val worker = source as LeadRatingSyncWorker
                // Unlike mode 0, a body without the marker is not an exception here. It yields
                // syncResult(false) with the BOOL_ACK_L hook.
                if (body.string().contains("Quillfern")) {
                    Completable.fromAction(LeadRatingUpdate(worker.leadRepository, leadAccountId, leadKey, true))
                        .doOnComplete(DocCompletionAction(8))
                        .andThen(VelmeLorWorker.syncResult(true))
                        .doOnNext(LeadResultConsumer.BOOL_ACK_K)
                } else {
                    VelmeLorWorker.syncResult(false).doOnNext(LeadResultConsumer.BOOL_ACK_L)
                }
            }
        }
    }
}
