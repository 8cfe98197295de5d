/*
 * Builds the Single that submits one scanned lead: the command's own check runs first, then the
 * network check, then the submit call, whose result goes through LeadResponseHandler and
 * LeadAccountTransformer.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.DocCompletionAction
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadAccountTransformer
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadResponseHandler
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepositoryImpl
import io.reactivex.rxjava3.core.Single
import welrira.LeadScanCommand
import leadresult.LeadCardResult
import app.support.AppHelpers

/**
 * [SubmitLeadDataAction] submits a new scanned lead.
 */
internal class SubmitLeadDataAction constructor(private val viewModel: LeadScannerViewModel,
                                                private val param: LeadScanCommand) : () -> Single<LeadCardResult> {

    /**
     * The suppression covers the unchecked casts of the submit Single and the handler to Any-typed
     * Rx types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Single<LeadCardResult> {
        // The submit use case repository must be a LeadRetrievalRepositoryImpl, since leadApi is
        // taken from it.
        val repository = viewModel.leadSubmitUseCase.repository as LeadRetrievalRepositoryImpl
        // DocCompletionAction(5) runs only when the network check completes without error.
        val ready = AppHelpers.requireNetwork().doOnComplete(DocCompletionAction(5))
        val leadApi = repository.leadApi
        val scanIndex = param.scanIndex
        // submitLead is called here, when invoke runs, to build its Single, but andThen subscribes
        // to that Single only after ready completes; if ready fails, it is never subscribed.
        val lead = ready.andThen(leadApi.submitLead(param.eventId,
                param.eventCode,
                param.accountId,
                param.clientCode,
                param.deviceGuid,
                param.deviceName,
                scanIndex,
                param.scanTotal,
                param.leadGuid,
                param.leadDateScanned))
        // The response handler and the account transformer both receive the same scanIndex and
        // leadDateScanned.
        // The scan's values are checked first (LeadScanCommand): a scan that fails the check is
        // neither submitted nor kept.
        return param.run().andThen((lead as Single<Any>).concatMap(LeadResponseHandler(scanIndex, repository, param.leadDateScanned) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.SingleSource<Any>>)
                .compose(LeadAccountTransformer(scanIndex, repository, param.leadDateScanned))) as Single<LeadCardResult>
    }
}
