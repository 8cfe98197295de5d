package app.dialogs

import android.content.Context
import com.velnevio.mydefaultpname.attendees.AttendeeData
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.presentations.slides.NotesData
import xml.RowXmlHandler

/** Docking document of attendees (mode 0) or of presentation notes (mode 3). */
class DockingHandler(context: Context, conference: Conference, @JvmField val mode: Int) :
    RowXmlHandler(context, conference) {
    override fun newRow(tag: String): Any = if (mode == 3) NotesData() else AttendeeData()
}
