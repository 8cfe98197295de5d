package com.velnevio.mydefaultpname.attendees

import attendees.AttendeeDao
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.base.SectionListActivity
import labels.LabelHelper

/** The event's attendees by last name, opened from the menu screen (MenuActivity). */
class AttendeeSearchActivity : SectionListActivity() {

    override fun loadSections() = eventRows(LabelHelper(eventInfo?.getLabels()).getLabel(15), 7,
        R.layout.universal_attendee_row, AttendeeDao(applicationContext), "lastName COLLATE NOCASE, firstName COLLATE NOCASE")
}
