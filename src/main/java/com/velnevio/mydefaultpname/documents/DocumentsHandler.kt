package com.velnevio.mydefaultpname.documents

import android.content.Context
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.presenters.PosterPresenterData
import com.velnevio.mydefaultpname.presenters.PosterPresenterScheduleLoader
import com.velnevio.mydefaultpname.presentations.PresentationData
import com.velnevio.mydefaultpname.surveys.SurveyData
import com.velnevio.mydefaultpname.surveys.questions.QuestionData
import app.support.AppUtils
import com.j256.ormlite.field.DatabaseField
import xml.RowXmlHandler

/**
 * Docking document of documents (mode 0), presentations (1, rows of the PresentationData table) or surveys (3: each row is
 * one question of its survey, stored with the surveys it names); without a mode, of poster presenters, whose posterIDs
 * (comma-separated poster harvest ids) fill the poster-presenter schedule.
 */
class DocumentsHandler @JvmOverloads constructor(
    context: Context,
    conference: Conference,
    @JvmField val mode: Int = -1
) : RowXmlHandler(context, conference) {
    @JvmField var items: ArrayList<Any>? = null
    @JvmField var inValue = false
    /** The posterIDs of each poster presenter read. */
    private val posterIDs = HashMap<Any, String>()

    override fun newRow(tag: String): Any = when (mode) {
        0 -> DocumentData()
        1 -> PresentationData()
        3 -> QuestionData()
        else -> PosterPresenterData()
    }

    /**
     * A presentation's tags are its table's column names (presentationID, presentationNumber...):
     * a tag naming a column of a text field sets that field; other tags go by setter name.
     */
    override fun setRowField(item: Any, tag: String, raw: String) {
        if (item is PosterPresenterData && tag.equals("posterIDs", ignoreCase = true)) {
            posterIDs[item] = AppUtils.decodeBase64Lenient(raw)
            return
        }
        val field = if (item is PresentationData) PresentationData::class.java.declaredFields.firstOrNull {
            it.type == String::class.java &&
                it.getAnnotation(DatabaseField::class.java)?.columnName.equals(tag, ignoreCase = true)
        } else null
        if (field == null) {
            setField(item, tag, raw)
        } else {
            field.isAccessible = true
            field.set(item, AppUtils.decodeBase64Lenient(raw))
        }
    }

    /**
     * Questions are stored with their surveys; poster presenters with their schedules: one a
     * presenter and poster of its posterIDs, in the document's order.
     */
    override fun saveRows(rows: List<Any>) {
        super.saveRows(if (mode != 3) rows else
            rows + rows.map { (it as QuestionData).sid }.distinct().map { SurveyData().apply { sid = it } })
        val schedules = rows.withIndex().filter { it.value is PosterPresenterData }.flatMap { (order, row) ->
            val presenter = row as PosterPresenterData
            posterIDs[presenter].orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.map { poster ->
                PosterPresenterScheduleLoader.Schedule().apply {
                    id = poster + "-" + presenter.harvesterId
                    appEventID = conference?.eventId
                    harvestPID = poster
                    harvestSID = presenter.harvesterId
                    this.order = order
                    role = context.getString(R.string.poster_presenter_role)
                }
            }
        }
        if (schedules.isNotEmpty()) saveAll(context, conference, schedules)
    }
}
