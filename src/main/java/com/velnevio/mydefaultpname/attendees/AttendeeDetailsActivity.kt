package com.velnevio.mydefaultpname.attendees

import android.os.Bundle
import android.widget.TextView
import com.velnevio.mydefaultpname.base.BaseActivity

/** Shows one attendee (extra "attendee"): name and credentials, position, organisation, place, contacts and biography. */
class AttendeeDetailsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val attendee = intent.getSerializableExtra("attendee") as? AttendeeData
        if (attendee == null) {
            finish()
            return
        }
        setContentView(TextView(this).apply {
            text = listOf(listOf(attendee.firstName, attendee.lastName).joinToLine(" ") + listOf(attendee.credentials).joinToLine(", ", ", "),
                attendee.position, attendee.company, listOf(attendee.city, attendee.state, attendee.country).joinToLine(", "),
                attendee.email, attendee.cellPhone, attendee.biography).joinToLine("\n")
        })
    }
}

/** The non-blank parts joined by [separator], after [prefix] when there are any. */
internal fun List<String?>.joinToLine(separator: String, prefix: String = ""): String =
    filter { !it.isNullOrBlank() }.let { if (it.isEmpty()) "" else it.joinToString(separator, prefix) }
