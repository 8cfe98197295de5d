/*
 * Converts lead-retrieval objects between shapes inside RxJava chains, with kind choosing the
 * conversion. The companion holds one shared instance per kind, so chains pass a named mapper
 * instead of a number, plus two typed wrappers. Because apply takes and returns Any, each caller
 * must supply the type its kind casts to and must cast the output itself; a wrong input throws
 * ClassCastException.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadRetrievalLicenseEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadRetrievalLicenseResponse
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadQuestionsData

import leaddata.LeadLicenseRequest

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class LeadMapper(val kind: Int) : Function<Any, Any> {
    /**
     * leadEntity and leadEntityBatch run identical code, as do leadEntityList and
     * leadEntityListBatch, so each pair differs only in name.
     */
    companion object {
        val stars = LeadMapper(0)
        val position = LeadMapper(1)
        val organization = LeadMapper(2)
        val state = LeadMapper(3)
        val leadEntity = LeadMapper(4)
        val leadEntityBatch = LeadMapper(5)
        val leadEntityList = LeadMapper(6)
        val leadEntityListBatch = LeadMapper(7)
        val questionsData = LeadMapper(8)
        val tags = LeadMapper(9)
        val licenseIdString = LeadMapper(10)
        val userLeadEntity = LeadMapper(11)
        val syncedEntity = LeadMapper(12)
        val licenseEntity = LeadMapper(13)
        val licenseResponseData = LeadMapper(14)
        val entityId = LeadMapper(15)
        /** A lead as the questions screen's data ([questionsData], typed). */
        @JvmField
        val QUESTIONS_DATA: Function<Any, LeadQuestionsData> =
            Function { questionsData.apply(it) as LeadQuestionsData }
        /** A licence response as the number of licences it grants. */
        @JvmField
        val TO_LICENSE: Function<Any?, model.LicenseCount> =
            Function { model.LicenseCount((it as LeadRetrievalLicenseResponse).licenses.size) }
    }

    /**
     * Kinds 0–3 read one lead field and throw NullPointerException through !! when it is null.
     * Kind 15 and any unlisted kind return the entity id in the same way.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any = when (kind) {
        // 0
        0 -> (t as Lead).stars!!
        // 1
        1 -> (t as Lead).pos!!
        // 2
        2 -> (t as Lead).org!!
        // 3
        3 -> (t as Lead).state!!
        // 4
        4 -> (t as LeadEntity).transform()
        // 5
        5 -> (t as LeadEntity).transform()
        // 6
        6 -> (t as List<LeadEntity>).map(LeadEntity::transform).let { Observable.fromIterable(it) }
        // 7
        7 -> (t as List<LeadEntity>).map(LeadEntity::transform).let { Observable.fromIterable(it) }
        // 8
        8 -> (t as Lead).let {
            // Reads the questions from the current account details and requires the app config to
            // be non-null.
            LeadQuestionsData(
                it,
                EventScribeApplication.getAccountDetailsInstance().leadJsonObject.leadInfo.questions,
                EventScribeApplication.getConfigInfoInstance()!!
            )
        }
        // 9
        9 -> (t as LeadEntity).transform().tags.let {
            // A null or empty tags value becomes "", so this kind always returns a string; the
            // entity is transformed a second time to read non-empty tags.
            if (!it.isNullOrEmpty()) (t as LeadEntity).transform().tags!! else ""
        }
        // 10
        10 -> "${(t as LeadLicenseRequest).licenseId}".let { Single.just(it) }
        // 11
        11 -> (t as AppUser).toLeadEntity()
        // 12
        12 -> (t as LeadEntity).let {
            // Clears the sync flag on the caller's own entity object and returns that same object.
            it.sync = false
            it
        }
        // 13
        13 -> (t as LeadRetrievalLicenseEntity).transform()
        // 14
        14 -> (t as LeadRetrievalLicenseResponse).licenses
        // 15
        else -> (t as LeadEntity).id!!
    }
}
