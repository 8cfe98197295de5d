package com.velnevio.mydefaultpname.sessions

import android.os.Bundle
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.presentations.PresentationData
import sections.SectionHeader

/**
 * The event's sessions by day: one row a session (its first presentation), one section a date; the
 * date filter above the list narrows them to one date. A row opens its item.
 */
class SessionBrowseByDateWithFilterActivity : BrowseByDateActivity() {
    @JvmField
    var selectedSessionFilter: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showDateFilter(3)
    }

    override fun dateFilter() = selectedSessionFilter

    override fun select(rows: List<PresentationData>) = rows.filter { !it.sessionID.isNullOrEmpty() }.distinctBy { it.sessionID }

    override fun loadSections(): Map<SectionHeader, List<*>> = sectionsByDate(12, R.layout.universal_session_row)
}
