package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import app.checkin.di.DatabaseHolder0
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead

// Names the lead profile push and the lead list sort use for parts of the repository.

/** The local lead store. */
val LeadRetrievalRepositoryImpl.localDataSource: app.lead.LeadRepository get() = leadRepository

/** The store's database, as the owner the app-user lookup (CheckInCallable kind 0) reads from. */
val app.lead.LeadRepository.leadRetrievalDao: DatabaseHolder0 get() = DatabaseHolder0(database)

/** The current event id, sent with a lead's profile. */
val LeadRetrievalRepositoryImpl.slpValue: String get() = eventId

/** Orders two leads for the category, as [LeadRetrievalRepositoryImpl.compareLeads]. */
fun LeadRetrievalRepositoryImpl.sortMaps(category: String, first: Any, second: Any): Int =
    compareLeads(first as Lead, second as Lead, category)
