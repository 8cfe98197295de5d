package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import io.reactivex.rxjava3.functions.BiFunction
import leadfilter.LeadFilterResult

/**
 * Joins a lead search: of the category's list (sorted, one lead per value outside Name) it keeps
 * the leads the search [query] found, and rebuilds the headers and side index for that category.
 * [filterBy] holds the category under key "0"; [leads] is the list that was searched.
 */
class LeadSearchCombiner(
    val leads: List<*>,
    val kind: Int,
    val filterBy: Map<String, Any>,
    val query: String
) : BiFunction<List<Lead>, List<Lead>, LeadFilterResult> {

    override fun apply(found: List<Lead>, byCategory: List<Lead>): LeadFilterResult {
        val category = filterBy["0"] as String
        val matched = found.toHashSet()
        val sections = byCategory.filter { it in matched }.toMutableList()
        val headers = LeadRetrievalRepositoryImpl.headersOf(sections, category)
        val categories = LeadTextFilter.SORT_CATEGORIES
        val selected = category.takeIf { it in categories.values } ?: categories.getValue(LeadTextFilter.NAME_KEY)
        return LeadFilterResult(
            sections,
            categories,
            selected,
            headers.toMutableMap(),
            LeadRetrievalRepositoryImpl.sideIndexOf(headers).toMutableList()
        )
    }
}
