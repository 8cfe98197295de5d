package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import leadfilter.LeadFilterResult

/**
 * Builds the lead list for the stored [leads] (entities or leads) once the sort options are known: the leads are
 * sorted by name and given their headers and side index (LeadRetrievalStep kind 0), and the
 * result carries the sort options as its categories.
 */
class LeadSortOptionsStep(
    val leads: List<*>,
    val repository: LeadRetrievalRepositoryImpl,
    val kind: Int
) : Function<Any, SingleSource<Any>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): SingleSource<Any> {
        val sortOptions = t as Map<String, String>
        // The list step hands over leads already mapped from their stored entities.
        val models = leads.map { if (it is LeadEntity) it.transform() else it as Lead }
        return (LeadRetrievalStep(repository, 0).apply(models) as Single<Any>).map { built ->
            val result = built as LeadFilterResult
            LeadFilterResult(result.sections, sortOptions, result.selectedCategory, result.sectionsMap, result.sideIndexInfoList)
        }
    }
}
