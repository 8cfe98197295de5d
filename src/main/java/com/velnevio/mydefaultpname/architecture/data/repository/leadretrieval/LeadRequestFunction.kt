/*
 * Builds the request a lead step needs, picked by type. Type 0 ignores its input and reads the
 * check-in record for badgeId and the current conference through the DAO, then records a
 * timestamp, logs errors and maps the record to check-in details. Every other type needs a Lead
 * and passes its fields, with slpValue and badgeId, to scanBadge.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import app.checkin.di.CheckInCallable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

// Function for LeadRetrievalRepositoryImpl: type 0 reads the account locally,
// any other type sends the lead's profile to the server
class LeadRequestFunction(
    private val repository: LeadRetrievalRepositoryImpl,
    private val badgeId: Int,
    private val type: Int
) : Function<Any, SingleSource<Any>> {
    override fun apply(t: Any): SingleSource<Any> {
        return when (type) {
            0 -> {
                // Both ids are read when apply runs. The !! below throws NullPointerException
                // inside apply if either is null, before any Single exists.
                val eventID = EventScribeApplication.getConference().eventID
                val clientID = EventScribeApplication.getConference().clientID
                // The badge id doubles as the account id as a decimal string, so 42 becomes "42".
                val accountId = badgeId.toString()
                val leadRetrievalDao = repository.localDataSource.leadRetrievalDao
                Single.fromCallable(CheckInCallable(
                    leadRetrievalDao,
                    eventID!!,
                    clientID!!,
                    accountId,
                    0))
                    .doOnSuccess(LeadRetrievalConsumers.setCheckInTimestamp)
                    .doOnError(LeadRetrievalConsumers.logError)
                    .map(DelayedRunnable.createCheckInDetails) as SingleSource<Any>
            }
            else -> {
                // An input that is not a Lead throws ClassCastException here, inside apply rather
                // than in the stream.
                val lead = t as Lead
                // The arguments are positional, so they must keep the order that scanBadge
                // declares.
                repository.leadApiService.scanBadge(
                    lead.id,
                    repository.slpValue,
                    badgeId.toString(),
                    lead.fn,
                    lead.ln,
                    lead.pos,
                    lead.org,
                    lead.country,
                    lead.cell,
                    lead.office,
                    lead.email,
                    lead.bio,
                    lead.lin,
                    lead.fb,
                    lead.twitter,
                    lead.web,
                    lead.city,
                    lead.state,
                    lead.pronouns,
                    lead.photoDeleteFlag,
                    lead.photoURL
                ) as SingleSource<Any>
            }
        }
    }
}
