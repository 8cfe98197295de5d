/*
 * Builds a Single that filters a given lead list by text in one chosen field. It then passes the
 * matches to LeadRetrievalStep mode 0, using the repository from the view model's countLoader.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepositoryImpl
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalStep
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadTextFilter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import welrira.FilterLeadsCommand
import leadfilter.LeadFilterResult

internal class LeadListViewModelGetCategoryLeadListData1(
    private val viewModel: LeadListViewModel,
    private val params: FilterLeadsCommand,
) : Function0<Single<LeadFilterResult>> {
    override fun invoke(): Single<LeadFilterResult> {
        val loader = viewModel.countLoader
        val leadData = params.leadList
        val leadRepository = loader.repository as LeadRetrievalRepositoryImpl
        val filterBy = params.filterBy
        val filterText = params.filterText
        // The second argument of the text filter selects the lead field that is matched
        val filtered = when (filterBy) {
            "Rating" -> Observable.fromIterable(leadData).filter(LeadTextFilter(filterText, 4)).toList()
            "Org" -> Observable.fromIterable(leadData).filter(LeadTextFilter(filterText, 2)).toList()
            "Name" -> Observable.fromIterable(leadData).filter(LeadTextFilter(filterText, 0)).toList()
            "State" -> Observable.fromIterable(leadData).filter(LeadTextFilter(filterText, 3)).toList()
            "Title" -> Observable.fromIterable(leadData).filter(LeadTextFilter(filterText, 1)).toList()
            else -> Observable.fromIterable(leadData).filter(LeadTextFilter(filterText, 5)).toList()
        }

        // concatMap runs the step once, on the single filtered list.
        return filtered.concatMap(LeadRetrievalStep(leadRepository, 0))
    }
}
