package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist

import io.reactivex.rxjava3.functions.Consumer
import resource.Resource

/**
 * Hands each state of a lead-list request to the view model's live data: kind 0 the filtered
 * list, 1 the category search, 2 the reloaded lead, any other the downloaded list.
 */
class SettingsClickListener(
    private val viewModel: LeadListViewModel,
    private val kind: Int,
) : Consumer<Any> {
    override fun accept(it: Any) {
        val t = it as Resource<*>
        val state = LeadListResource(t.status, t.data, t.error)
        when (kind) {
            0 -> viewModel.leadArrayListFiltered.value = state
            1 -> viewModel.search.value = state
            2 -> viewModel.lead.value = state
            else -> viewModel.leadArrayList.value = state
        }
    }
}
