/*
 * Runs one of two reactions, chosen by kind: 0 handles a lead picked from the lead list, and any
 * other value finishes an event-info refresh. host and payload are cast for each kind, so the
 * caller must pair them: LeadListActivity with LeadListAdapter for 0, and
 * RetrieveEventInfoRxWorkService with ConfigInfo otherwise; a wrong pairing throws
 * ClassCastException.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist

import android.content.Intent
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.LeadProfileActivity
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.service.Analytics
import com.velnevio.mydefaultpname.service.RetrieveEventInfoRxWorkService
import events.EventIdEvent
import executors.AppExecutors
import io.reactivex.rxjava3.functions.Consumer

class LeadListConsumer(
    private val kind: Int,
    private val host: Any,
    private val payload: Any,
) : Consumer<Any> {
    override fun accept(it: Any) {
        when (kind) {
            0 -> {
                val lead = it as Lead
                val activity = host as LeadListActivity
                val isSearching = activity.isSearching
                val launcher = activity.resultLauncher
                // A lead opens its profile at once while searching, or when the selected category
                // equals the one mapped to "0"; otherwise the tap filters the list by that lead's
                // value instead of opening it.
                if (!isSearching) {
                    if (activity.selectedCategory.equals(activity.categoryTagMap["0"])) {
                        val accountID = lead.accountID
                        val intent = Intent(activity, LeadProfileActivity::class.java)
                        intent.putExtra("LeadAccountID", accountID)
                        launcher.a(intent)
                    } else {
                        // The current search text and the "0" category are saved as the last
                        // filter and sort keys, and searching is switched on, before the filter
                        // runs; a missing "0" entry throws at the !!.
                        activity.lastFilterKey = activity.searchText
                        val key = activity.categoryTagMap["0"]!!
                        activity.lastSortKey = key
                        activity.isSearching = true
                        val adapter = payload as LeadListAdapter
                        // The lead's search text is stored in pendingSearchText before the box is
                        // cleared, so the value outlives the clear.
                        activity.pendingSearchText = adapter.toSearchText(lead)
                        activity.edtSearch.editableText.clear()
                        activity.viewModel.filterLeads(
                            activity.selectedCategory!!,
                            activity.leads,
                            adapter.toSearchText(lead)
                        )
                    }
                } else {
                    val accountID = lead.accountID
                    val intent = Intent(activity, LeadProfileActivity::class.java)
                    intent.putExtra("LeadAccountID", accountID)
                    launcher.a(intent)
                }
            }
            else -> {
                // Starts a background task with the service's conference and context, then an
                // Analytics foreground service for the configured event ID, and finally posts an
                // EventIdEvent with the service's own appEventId; a null context or appEventId
                // throws at its !!.
                val service = host as RetrieveEventInfoRxWorkService
                val event = service.conference
                val context = service.b
                AppExecutors.background.execute(
                    androidx.work.l_2(16, context, event)
                )
                val config = payload as ConfigInfo
                val eventid = config.appEventID
                val analyticsContext = service.b!!
                val analytics = Intent(analyticsContext, Analytics::class.java)
                analytics.putExtra("eventId", eventid)
                androidx.core.content.ContextCompat.startForegroundService(analyticsContext, analytics)
                qr.a_2.a()
                val eventBus = dr.e_2.c()
                eventBus.f(EventIdEvent(service.appEventId!!))
            }
        }
    }
}
