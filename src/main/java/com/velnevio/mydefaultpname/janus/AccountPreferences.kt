package com.velnevio.mydefaultpname.janus

import android.content.Context
import android.content.SharedPreferences

/** The app's stored settings that say which event is loaded and how long an LMS session lasts. */
class AccountPreferences(val context: Context) {

    private val prefs: SharedPreferences
        get() = context.getSharedPreferences("EventScribePreferences", Context.MODE_PRIVATE)

    /** The loaded event's ID, or null when no event is loaded. */
    val loadedEventId: String?
        get() = prefs.getString("loadedEventID", null)?.takeIf { it != "-1" }

    /** LMS session length in seconds (pref "lmsSessionTimeout"), or null when none is set. */
    val sessionTimeout: Int?
        get() = if (prefs.contains("lmsSessionTimeout")) prefs.getInt("lmsSessionTimeout", 0) else null
}
