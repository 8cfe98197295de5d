package com.velnevio.mydefaultpname.account

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.nav.Navigator
import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.apps.AppInfo
import database.DatabaseHelper

/**
 * Signs out of the event given in extra "eventId" (the user has already confirmed): the loaded
 * event and client are reset, its app entry marked signed out, the session cleared, every screen of the task closed and the event
 * loader opened.
 */
class LogoutPopupActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventScribeApplication.getAppInfoInstance()?.let {
            it.loggedIn = false
            DatabaseHelper.getInstance(this).getDao(AppInfo::class.java).update(it)
        }
        l_2.G("loadedEventID", "-1")
        l_2.G("loadedClientID", "-1")
        EventScribeApplication.clearSession()
        finishAffinity()
        Navigator.openJanusLoad(this)
    }
}
