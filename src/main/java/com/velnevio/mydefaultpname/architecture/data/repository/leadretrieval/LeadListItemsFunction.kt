package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import leadfilter.LeadFilterResult

/**
 * Builds the list for a sorted lead list: its section headers and side index for [category], with
 * [categories] (the sort options by key) and the key of [category] as the selected one. [kind]
 * only tells which caller built it.
 */
class LeadListItemsFunction(
    @Suppress("unused") val kind: Int,
    val repository: LeadRetrievalRepositoryImpl,
    val categories: Map<*, *>,
    val category: String
) : Function<Any, SingleSource<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): SingleSource<Any> {
        val leads = t as List<Lead>
        val options = categories.entries.associate { it.key.toString() to it.value.toString() }
        val selected = options.entries.firstOrNull { it.value == category }?.key ?: LeadTextFilter.NAME_KEY
        return Single.zip(repository.buildHeaderList(leads, category), repository.buildSideIndexList(leads, category),
            BiFunction { headers, index ->
                LeadFilterResult(leads.toMutableList(), options, selected, headers.toMutableMap(), index.toMutableList())
            })
    }
}
