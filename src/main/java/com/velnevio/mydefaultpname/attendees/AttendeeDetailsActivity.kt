package com.velnevio.mydefaultpname.attendees

import android.os.Bundle
import android.widget.TextView
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.recycler.RowViews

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
            text = RowViews.join("\n", RowViews.join(", ", RowViews.join(" ", attendee.firstName, attendee.lastName), attendee.credentials),
                attendee.position, attendee.company, RowViews.join(", ", attendee.city, attendee.state, attendee.country),
                attendee.email, attendee.cellPhone, attendee.biography)
        })
    }
}
