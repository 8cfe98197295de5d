/*
 * Adapts the repository's compareLeads into a (Lead, Lead) -> Int function, fixing the filter name
 * given at construction for every comparison.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead

internal class LeadCategoryComparator(
    private val mRepository: LeadRetrievalRepositoryImpl,
    private val mFilterByName: String
) : (Lead, Lead) -> Int {
    override fun invoke(lhs: Lead, rhs: Lead): Int {
        return mRepository.compareLeads(lhs, rhs, mFilterByName)
    }
}
