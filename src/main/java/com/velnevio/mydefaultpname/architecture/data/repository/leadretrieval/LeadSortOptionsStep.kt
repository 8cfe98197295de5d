package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import leadfilter.LeadFilterResult

/**
 * Builds the lead list for the stored [leads] once the sort options are known: the leads are
 * sorted by name and given their headers and side index (LeadRetrievalStep kind 0), and the
 * result carries the sort options as its categories.
 */
class LeadSortOptionsStep(
    val leads: List<LeadEntity>,
    val repository: LeadRetrievalRepositoryImpl,
    val kind: Int
) : Function<Any, SingleSource<Any>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): SingleSource<Any> {
        val sortOptions = t as Map<String, String>
        val models = leads.map { it.transform() }
        return (LeadRetrievalStep(repository, 0).apply(models) as Single<Any>).map { built ->
            val result = built as LeadFilterResult
            LeadFilterResult(result.sections, sortOptions, result.selectedCategory, result.sectionsMap, result.sideIndexInfoList)
        }
    }
}
