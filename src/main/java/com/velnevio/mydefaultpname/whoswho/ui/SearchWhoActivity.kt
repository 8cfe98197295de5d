package com.velnevio.mydefaultpname.whoswho.ui

import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.base.SectionListActivity
import whoswho.WhosWhoDao

/** The event's who's who by last name, opened from the menu screen (MenuActivity); a row opens the person. */
class SearchWhoActivity : SectionListActivity() {

    override fun loadSections() = eventRows(eventInfo?.getWhosWhoLabel(), 8, R.layout.universal_presenter_row,
        WhosWhoDao(applicationContext, getConference()), "lastName, firstName COLLATE NOCASE")
}
