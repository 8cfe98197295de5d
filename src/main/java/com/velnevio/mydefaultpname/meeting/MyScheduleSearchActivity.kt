package com.velnevio.mydefaultpname.meeting

import com.velnevio.mydefaultpname.presentations.PresentationData
import com.velnevio.mydefaultpname.sessions.BrowseByDateActivity
import text.StringUtils

/**
 * The account's own schedule (My Plan), opened from the menu screen (MenuActivity): its bookmarked
 * presentations, one section a date. A row opens the presentation.
 */
class MyScheduleSearchActivity : BrowseByDateActivity() {

    override fun select(rows: List<PresentationData>) = rows.filter { StringUtils.isTrue(it.bookmarked) }
}
