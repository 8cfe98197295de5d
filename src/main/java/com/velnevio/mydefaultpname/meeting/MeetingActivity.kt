/*
 * Reads the meeting row whose id is in the intent and fills the detail layout with it. meetingDao
 * and meeting stay set on the activity after onCreate, and the delete confirmation passes the
 * activity to DialogActionListener.
 */
package com.velnevio.mydefaultpname.meeting

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.dialogs.DialogActionListener
import com.j256.ormlite.dao.RuntimeExceptionDao
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.recycler.RowViews
import database.DatabaseHelper

/**
 * The screen of one meeting (extra "meetingId"), which can be added to the device calendar: its
 * title, time, place and notes, and a delete button that asks first.
 */
class MeetingActivity : BaseActivity() {

    @JvmField
    var meetingDao: RuntimeExceptionDao<MeetingData, Int>? = null

    @JvmField
    var meeting: MeetingData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.item_detail)
        val dao = DatabaseHelper.getInstance(this).getRuntimeExceptionDao<RuntimeExceptionDao<MeetingData, Int>, MeetingData>(MeetingData::class.java)
        meetingDao = dao
        // A missing extra reads as id 0.
        val meeting = dao.queryForId(intent.getIntExtra("meetingId", 0))
        this.meeting = meeting
        val delete = findViewById<View>(R.id.item_detail_delete)
        // With no stored meeting the texts stay as the layout has them and delete is hidden, so
        // there is nothing to remove.
        if (meeting == null) {
            delete.visibility = View.GONE
            return
        }
        findViewById<TextView>(R.id.item_detail_title).text = meeting.title
        // Date and "start - end" share the first line; location and notes follow on lines of their
        // own.
        findViewById<TextView>(R.id.item_detail_text).text = RowViews.join("\n",
            RowViews.join(" ", meeting.date, RowViews.join(" - ", meeting.startTime, meeting.endTime)), meeting.location, meeting.notes)
        delete.setOnClickListener {
            AlertDialog.Builder(this)
                .setMessage(R.string.meeting_delete_confirm)
                .setPositiveButton(R.string.item_detail_delete, DialogActionListener(this, 5))
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }
}
