package com.velnevio.mydefaultpname.meeting

import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.presentations.PresentationData
import com.velnevio.mydefaultpname.sessions.BrowseByDateActivity
import database.DatabaseHelper
import sections.SectionHeader
import text.StringUtils

/**
 * The account's own schedule (My Plan), opened from the menu screen (MenuActivity): its bookmarked
 * presentations, then the meetings of its schedule, one section a date. A row opens the
 * presentation or the meeting.
 */
class MyScheduleSearchActivity : BrowseByDateActivity() {

    override fun select(rows: List<PresentationData>) = rows.filter { StringUtils.isTrue(it.bookmarked) }

    override fun loadSections(): Map<SectionHeader, List<*>> = super.loadSections() +
        DatabaseHelper.getInstance(this).daoFor(MeetingData::class.java).queryForEq("appEventID", getConference().getEventId())
            .groupBy { it.date.orEmpty() }.entries.associate { (date, rows) ->
                SectionHeader(date, 16, R.layout.universal_session_row, 0) to rows
            }
}
