package com.velnevio.mydefaultpname.sessions

import android.os.Bundle
import com.velnevio.mydefaultpname.presentations.PresentationData

/**
 * The presentations of the event's sessions by day, opened from the menu screen (MenuActivity):
 * those that belong to a session, one section a date; the date filter above the list narrows them
 * to one date. A row opens the presentation.
 */
class SuperSessionBrowseByDateWithFilterActivity : BrowseByDateActivity() {
    @JvmField
    var selectedSuperSessionFilter: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showDateFilter(4)
    }

    override fun dateFilter() = selectedSuperSessionFilter

    override fun select(rows: List<PresentationData>) = rows.filter { !it.sessionID.isNullOrEmpty() }
}
