package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import leadapi.LeadApiService

/**
 * What the lead save steps need from the lead retrieval repository.
 */
interface LeadRetrievalRepository : leadrepository.LeadRepository {
    val leadApiService: LeadApiService

    /** The server's lead id of the stored lead with this account id; fails when it has none yet. */
    fun loadLead(leadAccountId: String): io.reactivex.rxjava3.core.Single<Any>

    /** Same as [loadLead]: the lead id the answer push is sent for. */
    fun findLead(leadAccountId: String): io.reactivex.rxjava3.core.Single<Any>

    /** The stored lead with this account id, as the list model, for the questions screen. */
    fun findLeadQuestions(leadAccountId: String): io.reactivex.rxjava3.core.Single<Any>
}
