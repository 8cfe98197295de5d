package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import leadapi.LeadApiService

/**
 * What the lead save steps need from the lead retrieval repository.
 */
interface LeadRetrievalRepository : leadrepository.LeadRepository {
    val leadApiService: LeadApiService
}
