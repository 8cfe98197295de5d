/*
 * Supplies the Single that loads one lead by account ID from the repository of the view model's
 * eventLoader.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepositoryImpl
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import io.reactivex.rxjava3.core.Single
import welrira.ResetLeadCommand

internal class LeadListViewModelGetLead1(
    private val viewModel: LeadListViewModel,
    private val params: ResetLeadCommand,
) : Function0<Single<Lead>> {
    override fun invoke(): Single<Lead> {
        val loader = viewModel.eventLoader
        // A null leadId throws NullPointerException when invoked, before any repository call.
        val leadId = params.leadId!!
        return (loader.repository as LeadRetrievalRepositoryImpl).getLeadById(leadId)
    }
}
