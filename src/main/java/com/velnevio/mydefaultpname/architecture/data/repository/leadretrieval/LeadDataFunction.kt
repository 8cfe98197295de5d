package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import logging.DebugLogger

// Function for LeadRetrievalRepositoryImpl: type 0 builds the sorted lead list,
// any other type marks a lead as synced once the server accepted its profile
class LeadDataFunction(
    private val payload: Any,
    private val repository: LeadRetrievalRepositoryImpl,
    private val type: Int
) : Function<Any, SingleSource<Any>> {
    override fun apply(t: Any): SingleSource<Any> {
        return when (type) {
            0 -> {
                // t must be a Map whose "0" key holds the category String. A missing key makes the
                // !! throw NullPointerException.
                val categoryMap = t as Map<*, *>
                val category = categoryMap["0"]!! as String
                val comparison: (Any, Any) -> Int = { first, second -> repository.sortMaps(category, first, second) }
                // payload must be a List. Its items are filtered and then sorted by category
                // before LeadListItemsFunction builds the list items.
                Observable.fromIterable(payload as List<Any>)
                    .filter(LeadPredicates.listFilter)
                    .toSortedList(ComparatorAdapter(comparison, 2))
                    .concatMap(LeadListItemsFunction(0, repository, categoryMap, category)) as SingleSource<Any>
            }
            else -> {
                val success = t as Boolean

                // A false result fails the stream here, so the lead is never marked as synced.
                if (!success) {
                    DebugLogger.log()
                    throw Exception("Unable to save lead profile to server")
                }
                DebugLogger.log()
                val lead = payload as Lead

                // Mark as synced
                lead.sync = true

                // The value from VelmeLorTransformer type 1 is discarded, and only true is emitted
                // once it completes.
                Single.just(lead.toEntity())
                    .compose(VelmeLorTransformer(repository, 1))
                    .ignoreElement()
                    .andThen(Single.just<Any>(true))
            }
        }
    }
}
