package com.velnevio.mydefaultpname.account

import android.content.Context
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.meeting.MeetingData
import database.DatabaseHelper
import timeutil.UtcOffset
import xml.RowXmlHandler
import java.util.Calendar

/** Docking document of the account's own schedule (mode 2): the meetings it added. */
class AccountDataHandler(context: Context, conference: Conference, @JvmField val mode: Int) :
    RowXmlHandler(context, conference) {
    @JvmField var calendar: Calendar = Calendar.getInstance()
    /** The event's offset from UTC, for the times in the document. */
    @JvmField var utcOffset: UtcOffset? = null

    override fun newRow(tag: String): Any = MeetingData()

    /** Stores the meetings, each in place of the stored meeting of its server id (a later download replaces them). */
    override fun saveRows(rows: List<Any>) {
        val dao = DatabaseHelper.getInstance(context).daoFor(MeetingData::class.java)
        rows.mapNotNull { (it as MeetingData).serverId }.forEach { dao.delete(dao.queryForEq("serverId", it)) }
        super.saveRows(rows)
    }
}
