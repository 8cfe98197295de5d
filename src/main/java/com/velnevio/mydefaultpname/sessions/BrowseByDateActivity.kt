package com.velnevio.mydefaultpname.sessions

import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.presentations.PresentationData
import com.velnevio.mydefaultpname.presentations.PresentationSearchActivity
import sections.SectionHeader

/**
 * The presentations by day, opened from the menu screen (MenuActivity): one section a date, in
 * start order, of the presentations that the code filter "scheduleCodeApp" keeps (of one date when
 * the screen's date filter names one). A row opens the presentation.
 */
open class BrowseByDateActivity : PresentationSearchActivity() {

    override fun loadSections(): Map<SectionHeader, List<*>> = sectionsByDate(1, R.layout.universal_presentation_row)

    /** The listed rows of the filter's date (all without one), one section a date, drawn as [type] with [layout]. */
    fun sectionsByDate(type: Int, layout: Int): Map<SectionHeader, List<*>> {
        val date = dateFilter()
        return select(presentations()).filter { date.isNullOrEmpty() || it.date == date }.groupBy { it.date.orEmpty() }
            .entries.associate { (day, rows) -> SectionHeader(day, type, layout, 0) to rows }
    }

    /** The date whose rows are listed; null or empty for all. */
    open fun dateFilter(): String? = null

    /** Shows the listed dates as a filter above the list, handed back through RadioSelectionListener [type]. */
    fun showDateFilter(type: Int) {
        list.addHeaderView(filterGroup(select(presentations()).mapNotNull { it.date?.ifEmpty { null } }.distinct(), type))
    }

    /** The presentations listed, of the event's [rows]. */
    open fun select(rows: List<PresentationData>): List<PresentationData> = rows
}
