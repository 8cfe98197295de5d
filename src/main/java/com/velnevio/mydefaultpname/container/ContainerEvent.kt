package com.velnevio.mydefaultpname.container

import android.app.Activity
import android.content.Intent
import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.home.BrickWallActivity

/** A container event, loaded and ready to be opened. */
class ContainerEvent(@JvmField val conference: Conference) {
    /**
     * Makes this event the loaded one and opens its home screen from [activity]; with [clearTask]
     * the screens below are dropped.
     */
    fun launch(activity: Activity, clearTask: Boolean) {
        l_2.G("loadedEventID", conference.eventId)
        EventScribeApplication.clearSession()
        val intent = Intent(activity, BrickWallActivity::class.java)
        if (clearTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
    }
}
