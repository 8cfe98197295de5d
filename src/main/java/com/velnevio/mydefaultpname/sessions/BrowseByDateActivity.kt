package com.velnevio.mydefaultpname.sessions

import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.presentations.PresentationData
import com.velnevio.mydefaultpname.presentations.PresentationSearchActivity
import sections.SectionHeader

/**
 * The presentations by day, opened from the menu screen (MenuActivity): one section a date, in
 * start order, of the presentations that the code filter "scheduleCodeApp" keeps. A row opens the
 * presentation.
 */
open class BrowseByDateActivity : PresentationSearchActivity() {

    override fun loadSections(): Map<SectionHeader, List<*>> =
        select(presentations()).groupBy { it.date.orEmpty() }.entries.associate { (date, rows) ->
            SectionHeader(date, 1, R.layout.universal_presentation_row, 0) to rows
        }

    /** The presentations listed, of the event's [rows]. */
    open fun select(rows: List<PresentationData>): List<PresentationData> = rows
}
