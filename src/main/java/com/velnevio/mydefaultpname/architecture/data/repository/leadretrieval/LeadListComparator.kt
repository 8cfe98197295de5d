/*
 * Turns compareLeads into a (Lead, Lead) -> Int ordering, passing the filter value captured at
 * construction to each comparison.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead

internal class LeadListComparator(
    private val mRepository: LeadRetrievalRepositoryImpl,
    private val mFilterBy: String
) : (Lead, Lead) -> Int {
  override fun invoke(lhs: Lead, rhs: Lead): Int {
    return mRepository.compareLeads(lhs, rhs, mFilterBy)
  }

}
