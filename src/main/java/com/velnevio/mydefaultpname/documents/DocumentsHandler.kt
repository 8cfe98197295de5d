package com.velnevio.mydefaultpname.documents

import android.content.Context
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.presenters.PosterPresenterData
import com.velnevio.mydefaultpname.schedules.ScheduleData
import com.velnevio.mydefaultpname.surveys.SurveyData
import xml.RowXmlHandler

/**
 * Docking document of documents (mode 0), presentations (1) or surveys (3); without a mode, of
 * poster presenters.
 */
class DocumentsHandler @JvmOverloads constructor(
    context: Context,
    conference: Conference,
    @JvmField val mode: Int = -1
) : RowXmlHandler(context, conference) {
    @JvmField var items: ArrayList<Any>? = null
    @JvmField var inValue = false

    override fun newRow(tag: String): Any = when (mode) {
        0 -> DocumentData()
        1 -> ScheduleData()
        3 -> SurveyData()
        else -> PosterPresenterData()
    }
}
