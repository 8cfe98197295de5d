package com.velnevio.mydefaultpname.janus

import android.content.Context
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.apps.AppInfo
import database.DatabaseHelper

/** The stored apps and account of the app's database. */
class AccountStorage(val context: Context) {

    /** The stored app of the event [eventId], or null. */
    fun findApp(eventId: String): AppInfo? =
        DatabaseHelper.getInstance(context).daoFor(AppInfo::class.java).queryForEq("eventID", eventId).firstOrNull()

    /** The stored account signed in to the event [eventId], or null. */
    fun findAccount(eventId: String): AccountDetails? =
        DatabaseHelper.getInstance(context).daoFor(AccountDetails::class.java).queryForEq("appEventID", eventId).firstOrNull()
}
