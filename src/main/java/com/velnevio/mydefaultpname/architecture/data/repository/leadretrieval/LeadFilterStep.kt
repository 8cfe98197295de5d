/*
 * Sorts a lead list for a query, then zips its header list and side index into a filter result.
 * Kind 0 sorts and hands the sorted list to a new kind-1 step, and any other kind builds the
 * result directly.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class LeadFilterStep(
    val kind: Int,
    val repository: LeadRetrievalRepositoryImpl,
    val query: String
) : Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any = when (kind) {
        // 0
        0 -> (t as List<Lead>)
            .let { Observable.fromIterable(it) }
            .toSortedList(ListComparator(LeadFilterComparator(repository, query), 1))
            .concatMap(LeadFilterStep(1, repository, query) as Function<Any, SingleSource<Any>>)

        // 1
        else -> (t as List<Lead>).let {
            // Single.zip emits only after both lists arrive and errors if either source errors;
            // LeadFilter.apply ignores its kind of 6.
            Single.zip(
                repository.buildHeaderList(it, query),
                repository.buildSideIndexList(it, query),
                LeadFilter(it, 6, query)
            )
        }
    }
}
