package com.velnevio.mydefaultpname.recycler

import android.view.View
import app.sort.ViewBinder
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.presentations.PresentationData

/**
 * Binds a presentation (PresentationData) into a universal search row: its number when the event
 * shows presentation numbers, its title, its date and time, and its room and session.
 */
class PresentationRowBinder(val config: ConfigInfo?) : ViewBinder {

    override fun bindItem(view: View, item: Any?, position: Int) {
        val presentation = item as PresentationData
        val showNumbers = config?.hasPresentationNumbers() == true
        RowViews.text(view, R.id.row_pretitle_tv, if (showNumbers) presentation.number else null)
        RowViews.text(view, R.id.row_title_tv, presentation.title)
        RowViews.text(view, R.id.row_subhead_tv, RowViews.join(" ", presentation.date, presentation.timeDisplay))
        RowViews.text(view, R.id.row_second_subhead_tv, RowViews.join(" | ", presentation.room, presentation.sessionName))
    }

    override fun bound(view: View) {
        view.findViewById<View>(R.id.row_icon_iv)?.visibility = View.GONE
    }
}
