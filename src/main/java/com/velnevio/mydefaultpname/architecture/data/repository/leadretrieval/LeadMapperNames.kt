package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadRetrievalLicenseEntity
import leaddata.LeadLicenseRequest

/**
 * A new, not yet submitted lead for the scanned attendee, in the current event and client: the
 * attendee's name, organisation, position, place, e-mail and photo.
 */
fun AppUser.toLeadEntity(): LeadEntity = LeadEntity().also {
    it.accountID = accountID
    it.eventId = appEventID
    it.clientId = EventScribeApplication.getEventConfig()?.appClientID
    it.fn = firstName
    it.ln = lastName
    it.fulln2 = listOfNotNull(firstName, lastName).joinToString(" ").trim()
    it.org = organization
    it.pos = position
    it.city = city
    it.state = state
    it.email = email
    it.photoURL = photo
    it.sync = false
}

/** The stored licence as the request that lead pushes are sent under. */
fun LeadRetrievalLicenseEntity.transform(): LeadLicenseRequest = LeadLicenseRequest(licenseId)
