package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead

/**
 * Orders leads with [compare]. Mode 0 keeps its order; any other mode breaks ties by last and
 * then first name, so a search result has a stable order.
 */
class ListComparator(
    private val compare: (Lead, Lead) -> Int,
    private val mode: Int
) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        val lhs = o1 as Lead
        val rhs = o2 as Lead
        val result = compare.invoke(lhs, rhs)
        if (result != 0 || mode == 0) return result
        return compareValues(lhs.ln?.lowercase(), rhs.ln?.lowercase())
            .takeIf { it != 0 } ?: compareValues(lhs.fn?.lowercase(), rhs.fn?.lowercase())
    }
}
