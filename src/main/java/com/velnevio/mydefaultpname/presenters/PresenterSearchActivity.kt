package com.velnevio.mydefaultpname.presenters

import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.base.SectionListActivity
import labels.LabelHelper

/** The event's presenters by last name, opened from the menu screen (MenuActivity); a row opens the presenter. */
class PresenterSearchActivity : SectionListActivity() {

    override fun loadSections() = eventRows(LabelHelper(eventInfo?.getLabels()).getLabel(1), 2,
        R.layout.universal_presenter_row, PresenterDao(applicationContext, getConference()), "presenterLastName COLLATE NOCASE")
}
