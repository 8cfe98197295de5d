/*
 * Builds a Single that narrows a lead list with LeadFilter for the chosen category. It then hands
 * the result, together with filterBy, to LeadFilterStep mode 0, using the repository from the view
 * model's noteLoader. Its category codes differ from the text filter's: here Name is 1 and the
 * fallback is 0.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadFilter
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadFilterStep
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadMapper
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadPreparer
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepositoryImpl
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import welrira.SortLeadsCommand
import leadfilter.LeadFilterResult

internal class LeadListViewModelGetFilteredLeadListData1(
    private val viewModel: LeadListViewModel,
    private val params: SortLeadsCommand,
) : Function0<Single<LeadFilterResult>> {
    override fun invoke(): Single<LeadFilterResult> {
        val loader = viewModel.noteLoader
        // The cast is unchecked, so a list holding non-Lead items only fails later, when an
        // element is used as a Lead.
        @Suppress("UNCHECKED_CAST") val leadData = params.leadList as List<Lead>
        val leadRepository = loader.repository as LeadRetrievalRepositoryImpl
        val filterBy = params.filterBy
        val filterText = params.filterText
        // Each category keeps only one lead per distinct value; names are filtered instead
        val filtered = when (filterBy) {
            "Rating" -> Observable.fromIterable(leadData)
                .filter(LeadFilter(leadRepository, 5, filterText))
                .distinct(LeadMapper.stars).toList()
            "Org" -> Observable.fromIterable(leadData)
                .filter(LeadFilter(leadRepository, 3, filterText))
                .distinct(LeadMapper.organization).toList()
            "Name" -> Observable.fromIterable(leadData)
                .filter(LeadFilter(leadRepository, 1, filterText))
                .filter(LeadPreparer.hasFullName).toList()
            "State" -> Observable.fromIterable(leadData)
                .filter(LeadFilter(leadRepository, 4, filterText))
                .distinct(LeadMapper.state).toList()
            "Title" -> Observable.fromIterable(leadData)
                .filter(LeadFilter(leadRepository, 2, filterText))
                .distinct(LeadMapper.position).toList()
            else -> Observable.fromIterable(leadData)
                .filter(LeadFilter(leadRepository, 0, filterText)).toList()
        }

        return filtered.concatMap(LeadFilterStep(0, leadRepository, filterBy)) as Single<LeadFilterResult>
    }
}
