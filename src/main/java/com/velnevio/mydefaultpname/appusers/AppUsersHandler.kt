package com.velnevio.mydefaultpname.appusers

import android.content.Context
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.meeting.MeetingData
import com.velnevio.mydefaultpname.team_members.TeamMember
import xml.RowXmlHandler

/** Docking document of app users (mode 0), team members (1) or the planners' to-do list (2). */
class AppUsersHandler(context: Context, conference: Conference, @JvmField val mode: Int) :
    RowXmlHandler(context, conference) {
    override fun newRow(tag: String): Any = when (mode) {
        0 -> AppUser()
        1 -> TeamMember()
        else -> MeetingData()
    }
}
