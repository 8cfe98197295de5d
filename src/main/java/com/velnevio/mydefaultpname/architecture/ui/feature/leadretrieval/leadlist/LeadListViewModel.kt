package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist

import androidx.lifecycle.MutableLiveData
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import io.reactivex.rxjava3.subjects.BehaviorSubject
import request.LeadRequestHolder
import runtime.BaseViewModel
import welrira.FilterLeadsCommand
import welrira.LeadCountLoader
import welrira.LeadEventLoader
import welrira.LeadFilterLoader
import welrira.LeadNoteLoader
import welrira.SortLeadsCommand

/**
 * The lead list screen's state: the downloaded list, the list re-sorted for a category or search
 * text, the list narrowed to one category value, and a single reloaded lead.
 */
class LeadListViewModel(
    val eventLoader: LeadEventLoader,
    val filterLoader: LeadFilterLoader,
    val noteLoader: LeadNoteLoader,
    val countLoader: LeadCountLoader,
) : BaseViewModel() {

    val leadArrayList = MutableLiveData<LeadListResource>()
    val leadArrayListFiltered = MutableLiveData<LeadListResource>()
    val search = MutableLiveData<LeadListResource>()
    val lead = MutableLiveData<LeadListResource>()

    /** Downloads (or, offline, reads back) the lead list into [leadArrayList]. */
    fun getLeadListData() {
        val holder = LeadRequestHolder(null, LeadListViewModelGetLeadListData1(this), 5)
        (holder.subject as BehaviorSubject<*>).subscribe(SettingsClickListener(this, 3))
    }

    /** Sorts and filters [totalLeads] by the category and search text into [leadArrayListFiltered]. */
    fun searchLeads(categoryTag: String, totalLeads: List<Lead>, searchTerm: String) {
        val params = SortLeadsCommand(totalLeads, categoryTag, searchTerm)
        val holder = LeadRequestHolder(params, LeadListViewModelGetFilteredLeadListData1(this, params), 4)
        (holder.subject as BehaviorSubject<*>).subscribe(SettingsClickListener(this, 0))
    }

    /** Keeps the leads whose category value matches [searchTerm] into [search]. */
    fun filterLeads(categoryTag: String, totalLeads: List<Lead>, searchTerm: String) {
        val params = FilterLeadsCommand(totalLeads, categoryTag, searchTerm)
        val holder = LeadRequestHolder(params, LeadListViewModelGetCategoryLeadListData1(this, params), 4)
        (holder.subject as BehaviorSubject<*>).subscribe(SettingsClickListener(this, 1))
    }
}
