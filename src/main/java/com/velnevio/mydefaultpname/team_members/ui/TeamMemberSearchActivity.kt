package com.velnevio.mydefaultpname.team_members.ui

import boost.BoostDao
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.base.SectionListActivity

/** The event's team members by last name, opened from the menu screen (MenuActivity). */
class TeamMemberSearchActivity : SectionListActivity() {

    override fun loadSections() = eventRows(eventInfo?.getTeamMemberBrowseByLabel(), 10,
        R.layout.team_member_universal_search_row, BoostDao(applicationContext, 1), "lastName, firstName")
}
