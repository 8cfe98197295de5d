package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import app.sort.LeadSection
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Predicate
import leadfilter.LeadFilterResult

/**
 * As a zip combiner, [source] is the sorted lead list and the result is the list with its
 * headers and side index, under the Name category. As a predicate, [source] is the tapped
 * category value and a lead passes when its value for [kind] equals it: 0 name, 1 title,
 * 2 organisation, 3 state, 4 rating, any other kind any of these.
 */
class LeadTextFilter(
    val source: Any,
    val kind: Int
) : BiFunction<Any, Any, Any>, Predicate<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any, t2: Any): Any = LeadFilterResult(
        (source as List<Lead>).toMutableList(),
        SORT_CATEGORIES,
        SORT_CATEGORIES.getValue(NAME_KEY),
        (t1 as Map<String, Int>).toMutableMap(),
        (t2 as List<LeadSection>).toMutableList()
    )

    override fun test(t: Any?): Boolean {
        val lead = t as Lead
        val value = source as String
        val fields = when (kind) {
            0 -> listOf(LeadRetrievalRepositoryImpl.categoryValue(lead, "Name"))
            1 -> listOf(lead.pos)
            2 -> listOf(lead.org)
            3 -> listOf(lead.state)
            4 -> listOf(lead.stars)
            else -> listOf(lead.fulln2, lead.pos, lead.org, lead.state, lead.stars)
        }
        return fields.any { it != null && it.trim().equals(value.trim(), ignoreCase = true) }
    }

    companion object {
        /** The key of the Name category in [SORT_CATEGORIES]. */
        const val NAME_KEY = "0"

        /** The sort categories of the lead list, keyed by their position. */
        val SORT_CATEGORIES: Map<String, String> =
            linkedMapOf("0" to "Name", "1" to "Title", "2" to "Org", "3" to "State", "4" to "Rating")
    }
}
