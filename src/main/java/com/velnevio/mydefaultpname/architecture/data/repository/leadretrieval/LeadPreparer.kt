/*
 * Builds lead-retrieval screen data and filters leads by whether their names are present. apply
 * with kind 1 turns a lead entity and two lists into LeadEditScreenData. Every other kind reads
 * its three arguments as a secondary menu string, a device id and a flag, and builds
 * LeadConferenceData from the app-wide account, config, event and settings instances. test keeps
 * leads that have a full name, and every kind except 0 also requires a last name.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import com.velnevio.mydefaultpname.conference.Conference

import eventdata.EventDataSource
import leadmodels.LeadConferenceData
import leaddata.LeadEditScreenData
import app.sync.queue.OrmDataStore as DataStore

import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Predicate

class LeadPreparer(val kind: Int) : Function3<Any, Any, Any, Any>, Predicate<Any> {

    /**
     * leadPreparer and queryPreparer behave the same, because kinds 2 and 3 both fall to the else
     * branch in apply and in test.
     */
    companion object {
        val hasFullName = LeadPreparer(0)
        val hasFullNameAndLast = LeadPreparer(1)
        val leadPreparer = LeadPreparer(2)
        val queryPreparer = LeadPreparer(3)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any, t2: Any, t3: Any): Any = when (kind) {
        // 1
        1 -> (t1 as LeadEntity).let {
            LeadEditScreenData(
                it.transform(),
                t2 as List<Any>,
                t3 as List<Any>,
                EventScribeApplication.getConfigInfoInstance()
            )
        }

        else -> {
            // The arguments must arrive in this order and with these types, or the casts throw
            // ClassCastException.
            val secondaryMenu = t1 as String
            val deviceId = t2 as String
            val flag = t3 as Boolean
            val eventInfo = EventScribeApplication.getAppInfoInstance()
            val config = EventScribeApplication.getConfigInfoInstance()
            val account = EventScribeApplication.getAccountDetailsInstance()
            val settings = EventScribeApplication.getSettingsInfoInstance()
            // The name, position, organization and email come from the account's lead info. The
            // event id is read from app info twice, and the second read throws if it is null.
            Conference(account, config, eventInfo, settings).let { conference ->
                LeadConferenceData(
                    config.leadRetrieval.display.title,
                    "${account.leadJsonObject.leadInfo.firstName} ${account.leadJsonObject.leadInfo.lastName}",
                    account.leadJsonObject.leadInfo.position,
                    account.leadJsonObject.leadInfo.organization,
                    account.leadJsonObject.leadInfo.email,
                    account,
                    conference,
                    secondaryMenu,
                    EventDataSource(DataStore(EventScribeApplication.instance, 1), eventInfo.eventID),
                    deviceId,
                    EventScribeApplication.getAppInfoInstance().eventID!!,
                    flag
                )
            }
        }
    }

    override fun test(t: Any): Boolean = when (kind) {
        // 0
        0 -> !(t as Lead).fulln2.isNullOrEmpty()
        else -> (t as Lead).let { !it.fulln2.isNullOrEmpty() && !it.ln.isNullOrEmpty() }
    }
}
