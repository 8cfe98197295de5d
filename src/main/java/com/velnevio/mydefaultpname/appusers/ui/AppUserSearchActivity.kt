package com.velnevio.mydefaultpname.appusers.ui

import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.appusers.AppUserDao
import com.velnevio.mydefaultpname.base.SectionListActivity

/** The event's app users by last name, opened from the menu screen (MenuActivity); a row opens the user. */
class AppUserSearchActivity : SectionListActivity() {

    override fun loadSections() = eventRows(eventInfo?.getLabelFriends(), 6, R.layout.universal_app_user_row,
        AppUserDao(applicationContext), "lastName COLLATE NOCASE, firstName COLLATE NOCASE")
}
