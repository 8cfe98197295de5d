package com.velnevio.mydefaultpname.presenters

import android.content.Context
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesData
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.tasks.TaskData
import com.velnevio.mydefaultpname.tasks.players.PlayerData
import com.velnevio.mydefaultpname.whoswho.WhoData
import xml.RowXmlHandler

/**
 * Docking document of speakers (mode 0), who's who (1), exhibitor notes (2), tasks (3),
 * achievements (4, task rows) or the leaderboard (5).
 */
class PresenterHandler(context: Context, conference: Conference, @JvmField val mode: Int) :
    RowXmlHandler(context, conference) {
    override fun newRow(tag: String): Any = when (mode) {
        0 -> PresenterData()
        1 -> WhoData()
        2 -> ExhibitorNotesData()
        3, 4 -> TaskData()
        else -> PlayerData()
    }
}
