package com.velnevio.mydefaultpname.appusers

import com.velnevio.mydefaultpname.conference.Conference
import listitems.BaseListItem

/** An app user's row: "Last, First", the organization under it and the user's photo. */
class AppUserRowItem(@JvmField val user: AppUser, conference: Conference, flags: Int) : BaseListItem(flags, conference) {

    override fun getDisplayName(): String = user.lastName + ", " + user.firstName

    override fun getCompanyName(): String? = user.organization

    override fun getImageUrl(): String? = user.photo
}
