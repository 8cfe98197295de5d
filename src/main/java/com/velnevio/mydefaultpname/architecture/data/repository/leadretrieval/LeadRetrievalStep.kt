/*
 * Runs the steps of the lead-retrieval workflow as one RxJava function whose kind selects the
 * step: indexing lead lists, submitting or mapping a lead, offering sort options, and converting
 * or storing license and lead data. Steps chain by building a new LeadRetrievalStep with another
 * kind, as kind 0 does with 1 and kind 2 does with 5. The repository supplies ids and data
 * sources, and the input must match the type each kind casts to.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import android.provider.Settings

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadRetrievalLicenseEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadRetrievalLicenseResponse
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadSubmittedResponse
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead

import app.lead.LicenseWriteAction as LicenseStoreAction
import app.support.AppHelpers
import app.support.AppUtils

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

import java.util.HashMap
import java.util.UUID

class LeadRetrievalStep(
    val repository: LeadRetrievalRepositoryImpl,
    val kind: Int
) : Function<Any, Any> {
    /**
     * Kinds 6 and 7 run the same license store action, with flags 1 and 0 respectively. Kind 6
     * only completes, while kind 7 emits the entity after the action finishes.
     * Completable.fromAction defers the write until the result is subscribed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any = when (kind) {
        // 0
        0 -> (t as List<Lead>)
            .let { Observable.fromIterable(it) }
            .toSortedList(ListComparator(LeadCategoryComparator(repository, "Name"), 0))
            .concatMap(LeadRetrievalStep(repository, 1) as Function<Any, SingleSource<Any>>)

        // 1
        1 -> (t as List<Lead>).let {
            // This step has the same shape as LeadFilterStep kind 1, but it always indexes by
            // "Name" and combines the results through LeadTextFilter.
            Single.zip(
                repository.buildHeaderList(it, "Name"),
                repository.buildSideIndexList(it, "Name"),
                LeadTextFilter(it, 6)
            )
        }

        // 2
        2 -> (t as LeadEntity).let { lead ->
            val id = lead.id
            // Leads that already have a server id only need mapping; new ones are submitted first
            if (!id.isNullOrEmpty() && id.toInt() > 0) {
                // For example, id "42" only gets mapped, while null, "" or "0" goes to submission.
                // A non-numeric id makes toInt throw NumberFormatException.
                Single.just(lead).compose(LeadMappingTransformer(1))
            } else {
                // These values are read when apply runs, not when the returned Single is
                // subscribed. The !! reads throw if the entity has no account id or scan time.
                val leadAccountId = lead.accountID!!
                val time = lead.leadDateScanned!!
                val eventId = EventScribeApplication.getAppInfoInstance().eventID
                val accountId = EventScribeApplication.getAccountDetailsInstance().accountID
                val userId = EventScribeApplication.getAccountDetailsInstance().leadJsonObject.leadInfo.userId
                val exhibitorId = EventScribeApplication.getAccountDetailsInstance().leadJsonObject.leadInfo.exhibitorId
                val deviceId = Settings.Secure.getString(
                    EventScribeApplication.instance.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                val deviceName = AppUtils.getDeviceName()
                // A new UUID is drawn on each call, so building the chain twice for one lead gives
                // two different values.
                val uuid = UUID.randomUUID().toString()
                // The value from RegistrationIdCallable passes through kind 5 and is logged. The
                // lead is then submitted, attached and mapped in that order, and any error in an
                // earlier step skips the later ones.
                AppHelpers.buildCompletable().andThen(
                    Single.fromCallable(RegistrationIdCallable(null, 0))
                        .concatMap(LeadRetrievalStep(repository, 5) as Function<Any, SingleSource<Any>>)
                        .doOnSuccess(ResultLogger.logSuccess)
                        .doOnError(ResultLogger.logError)
                )
                    .concatMap(
                        LeadSubmitMapper(
                            repository,
                            eventId,
                            userId,
                            accountId,
                            exhibitorId,
                            deviceId,
                            deviceName,
                            leadAccountId,
                            uuid,
                            time
                        )
                    )
                    .compose(LeadAttachTransformer(1, lead))
                    .compose(VelmeLorTransformer(repository, 1))
                    .compose(LeadMappingTransformer(1))
            }
        }

        // 3
        3 -> (t as List<LeadEntity>).let {
            // Sort options keyed by their position
            val sortOptions = HashMap<String, String>()
            sortOptions["0"] = "Name"
            sortOptions["1"] = "Title"
            sortOptions["2"] = "Org"
            sortOptions["3"] = "State"
            sortOptions["4"] = "Rating"
            Single.just(sortOptions).concatMap(LeadSortOptionsStep(it, repository, 0))
        }

        // 4
        4 -> (t as LeadRetrievalLicenseResponse)
            .let { response ->
                LeadRetrievalLicenseEntity().apply {
                    // The entity takes its account, event and client ids from the repository and
                    // only its license id from the response.
                    this.accountId = repository.accountId
                    this.eventId = repository.eventId
                    this.clientId = repository.clientId
                    this.licenseId = response.licenseId
                }
            }

        // 5
        5 -> (t as String?).let {
            // For example, "7" is emitted as it is, while null, "" or "-1" triggers
            // loadLicenseData, and LeadMapper.licenseIdString turns that result into a string.
            if (!it.isNullOrEmpty() && it.toInt() > 0) {
                Single.just(it)
            } else {
                repository.loadLicenseData()
                    .concatMap(LeadMapper.licenseIdString as Function<Any, SingleSource<Any>>)
            }
        }

        // 6
        6 -> (t as LeadRetrievalLicenseEntity).let { entity ->
            Completable.fromAction(LicenseStoreAction(repository.leadLocalDataSource, entity, 1))
        }

        // 7
        7 -> (t as LeadRetrievalLicenseEntity).let { entity ->
            Completable.fromAction(LicenseStoreAction(repository.leadLocalDataSource, entity, 0))
                .andThen(Single.just(entity))
        }

        // 8
        8 -> (t as LeadSubmittedResponse).let {
            // The response is emitted only after the save completes; if the save errors, the
            // Single errors instead.
            repository.saveSubmittedLead(it).andThen(Single.just(it))
        }

        // 9
        else -> (t as LeadEntity).let {
            // Kind 9 and any unlisted kind save the entity locally before emitting it.
            repository.leadLocalDataSource.saveLead(it).andThen(Single.just(it))
        }
    }
}
