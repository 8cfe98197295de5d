package com.velnevio.mydefaultpname.presentations

import com.j256.ormlite.stmt.SelectArg
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.base.SectionListActivity
import com.velnevio.mydefaultpname.presentations.slides.NotesData
import database.DatabaseHelper
import sections.SectionHeader

/**
 * The presentations that the extra "searchOption" and its filters select, opened from the menu
 * screen (MenuActivity): 0 all, 2 the sessions (one row each), 5 those happening now, 6 those with
 * notes (the account's slide notes or the presentation's own), 7 a track ("trackName"; with "isMultiField" the comma-separated tracks), 11 a course
 * ("courseName"), 12 those with a number, by number, 13 a field's value ("fieldName",
 * "fieldValue"). The code filters "scheduleCodeApp", "scheduleCode2" and "scheduleCode3" ("@@@"-joined)
 * keep the presentations whose code is listed. A row opens the presentation.
 */
open class PresentationSearchActivity : SectionListActivity() {

    override fun loadSections(): Map<SectionHeader, List<*>> {
        val option = intent.getIntExtra("searchOption", 0)
        val label = eventInfo?.getLabelPresentationSection()
        if (option == 2) {
            return mapOf(SectionHeader(label, 12, R.layout.universal_session_row, 0) to
                presentations().filter { !it.sessionID.isNullOrEmpty() }.distinctBy { it.sessionID })
        }
        return mapOf(SectionHeader(label, 1, R.layout.universal_presentation_row, 0) to select(option, presentations()))
    }

    /** The event's presentations that pass the code filters, by start time and title. */
    fun presentations(): List<PresentationData> {
        val dao = PresentationDao(applicationContext, getConference())
        val query = dao.dao.queryBuilder()
        val where = query.where().eq("appEventID", SelectArg(getConference().getEventId())).and().eq("scheduleCode", "P")
        val field = intent.getStringExtra("fieldName")
        val value = intent.getStringExtra("fieldValue")
        if (field != null && value != null) {
            where.and().like(field, SelectArg("%$value%"))
        }
        query.orderByRaw("CAST(presentationTimeStartUNIX AS INTEGER), PresentationTitleSorting COLLATE NOCASE")
        @Suppress("UNCHECKED_CAST")
        val rows = dao.dao.query(query.prepare()) as List<PresentationData>
        return rows.filter {
            listed(it.scheduleCodeApp, "scheduleCodeApp") && listed(it.scheduleCode2, "scheduleCode2") &&
                listed(it.scheduleCode3, "scheduleCode3")
        }
    }

    private fun listed(code: String?, extra: String): Boolean {
        val filter = intent.getStringExtra(extra)
        return filter.isNullOrEmpty() || filter.split("@@@").contains(code)
    }

    /** The rows of [rows] that search option [option] selects. */
    open fun select(option: Int, rows: List<PresentationData>): List<PresentationData> = when (option) {
        5 -> {
            val now = System.currentTimeMillis() / 1000
            rows.filter { (it.startUNIX?.toLongOrNull() ?: Long.MAX_VALUE) <= now && now < (it.endUNIX?.toLongOrNull() ?: 0) }
        }
        6 -> {
            val noted = DatabaseHelper.getInstance(this).daoFor(NotesData::class.java).queryForAll()
                .map { (it as NotesData).getNotesPresentationID() }.toSet()
            rows.filter { !it.notes.isNullOrBlank() || it.id in noted }
        }
        7 -> {
            val track = intent.getStringExtra("trackName")
            if (intent.getBooleanExtra("isMultiField", false)) {
                rows.filter { p -> Presentation(p, getConference()).track.orEmpty().split(",").any { it.trim() == track } }
            } else {
                rows.filter { p -> p.trackName.orEmpty().split("@@@").any { it.trim() == track } }
            }
        }
        11 -> rows.filter { it.courseName == intent.getStringExtra("courseName") }
        12 -> rows.filter { !it.number.isNullOrEmpty() }.sortedBy { it.numberSorting ?: it.number }
        13 -> rows.filter { p -> fieldValue(p).split("@@@").contains(intent.getStringExtra("fieldValue")) }
        else -> rows
    }

    /** The value of the column "fieldName" of [row], read back from the table. */
    private fun fieldValue(row: PresentationData): String {
        val dao = PresentationDao(applicationContext, getConference()).dao
        val column = intent.getStringExtra("fieldName")!!.replace("\"", "\"\"")
        val result = dao.queryRaw("select \"$column\" from PresentationData where presentationID = ?", row.id).firstResult
        return (result as Array<*>?)?.getOrNull(0)?.toString().orEmpty()
    }
}
