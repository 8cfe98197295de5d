/*
 * Matches leads against a search query and packages results: test picks the fields to check by
 * kind, and apply bundles a lead list with its header map and side index into a LeadFilterResult.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead

import leadfilter.LeadFilterResult

import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Predicate

/**
 * apply reads source as List<Lead> but test reads it as LeadRetrievalRepositoryImpl, so an
 * instance only works on the path that matches its source; the other path throws
 * ClassCastException.
 */
class LeadFilter(
    val source: Any,
    val kind: Int,
    val query: String
) : BiFunction<Any, Any, Any>, Predicate<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any, t2: Any): Any {
        val headerList = t1 as Map<String, Int>
        val sideIndexList = t2 as List<Any>
        return LeadFilterResult(source as List<Lead>, headerList, sideIndexList, query)
    }

    override fun test(t: Any): Boolean {
        val repo = source as LeadRetrievalRepositoryImpl
        // Any kind outside 0–4, such as 6, falls through to the stars field.
        return when (kind) {
            0 -> repo.matchesQuery((t as Lead).fulln2, query)
            1 -> {
                (t as Lead).run {
                    // The || chain stops at the first matching field.
                    repo.matchesQuery(fn, query) || repo.matchesQuery(ln, query) ||
                            repo.matchesQuery(suff, query) || repo.matchesQuery(org, query) ||
                            repo.matchesQuery(pos, query) || repo.matchesQuery(cred, query) ||
                            repo.matchesQuery(city, query) || repo.matchesQuery(state, query) ||
                            repo.matchesQuery(country, query) || repo.matchesQuery(bio, query)
                }
            }

            2 -> repo.matchesQuery((t as Lead).pos, query)
            3 -> repo.matchesQuery((t as Lead).org, query)
            4 -> repo.matchesQuery((t as Lead).state, query)
            else -> repo.matchesQuery((t as Lead).stars, query)
        }
    }
}
