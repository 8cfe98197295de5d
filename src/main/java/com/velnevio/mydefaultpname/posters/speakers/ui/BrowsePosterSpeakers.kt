package com.velnevio.mydefaultpname.posters.speakers.ui

import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.base.SectionListActivity
import com.velnevio.mydefaultpname.presenters.PosterPresenterDao
import labels.LabelHelper

/** The poster presenters by last name, opened from the menu screen (MenuActivity); a row opens the presenter. */
class BrowsePosterSpeakers : SectionListActivity() {

    override fun loadSections() = eventRows(LabelHelper(eventInfo?.getLabels()).getLabel(2), 4,
        R.layout.universal_speaker_row, PosterPresenterDao(applicationContext, getConference()), "presenterLastName COLLATE NOCASE")
}
