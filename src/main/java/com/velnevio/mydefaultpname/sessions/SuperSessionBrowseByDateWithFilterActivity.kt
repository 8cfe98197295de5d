package com.velnevio.mydefaultpname.sessions

import com.velnevio.mydefaultpname.presentations.PresentationData

/**
 * The presentations of the event's sessions by day, opened from the menu screen (MenuActivity):
 * those that belong to a session, one section a date. A row opens the presentation.
 */
class SuperSessionBrowseByDateWithFilterActivity : BrowseByDateActivity() {

    override fun select(rows: List<PresentationData>) = rows.filter { !it.sessionID.isNullOrEmpty() }
}
