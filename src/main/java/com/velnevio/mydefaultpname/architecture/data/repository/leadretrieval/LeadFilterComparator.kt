/*
 * Wraps compareLeads as a (Lead, Lead) -> Int ordering, with the filter value captured once when
 * the comparator is built.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead

internal class LeadFilterComparator(
    private val mRepository: LeadRetrievalRepositoryImpl,
    private val mFilterBy: String
) : (Lead, Lead) -> Int {
  override fun invoke(lhs: Lead, rhs: Lead): Int {
    return mRepository.compareLeads(lhs, rhs, mFilterBy)
  }

}
