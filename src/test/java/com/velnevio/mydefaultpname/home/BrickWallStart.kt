package com.velnevio.mydefaultpname.home

import android.app.Activity
import android.view.View
import android.widget.TableLayout
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.account.AccountDetails
import database.DatabaseHelper
import eventserver.EventServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.nio.file.Files
import java.nio.file.Paths

/**
 * The program's start for the stand-in's event, whose home is the brick wall (homeScreenVersion 2):
 * the event is loaded and signed into on the loader
 * and sign-in screens, its content (with its home grid) downloads, the first-run answers are
 * stored, and the app started again opens the event's home.
 */
object BrickWallStart {

    fun open(username: String = "ada.lindqvist", password: String = "cells4ever"): Pair<HttpServer, Activity> {
        val app = RuntimeEnvironment.getApplication()
        androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(app,
            androidx.work.Configuration.Builder().setExecutor(androidx.work.testing.SynchronousExecutor()).build())
        val server = EventServer.start(0, Paths.get("stubs/server/data"), Files.createTempFile("pushes", ".txt"))
        l_2.G("eventServerUrl", "http://127.0.0.1:${server.address.port}")
        val loader = ProgramStart.launch()
        loader.findViewById<TextView>(R.id.janus_event_code).text = "3101"
        loader.findViewById<View>(R.id.janus_load_button).performClick()
        val login = next(loader)
        login.findViewById<TextView>(R.id.login_username).text = username
        login.findViewById<TextView>(R.id.login_password).text = password
        login.findViewById<View>(R.id.login_button).performClick()
        next(login)
        ProgramStart.waitForEventDownload()
        val db = DatabaseHelper.getInstance(app)
        val settings = db.daoFor(com.velnevio.mydefaultpname.settings.SettingsInfo::class.java)
        settings.update(settings.queryForAll().first().apply { setWifiOnly("0"); setRetinaSlides("0"); setCalendarSync("0") })
        db.daoFor(AccountDetails::class.java).update(EventScribeApplication.getAccountDetails().apply {
            setGdprSigned(true); setPosterQualitySet(true); setShareProfileEntered(true)
        })
        l_2.G("viewedTutorial3101", "1")
        EventScribeApplication.clearSession()
        val home = next(ProgramStart.launch())
        waitForWall(home)
        return server to home
    }

    /** Waits (at most a minute: the sign-in and downloads are slow on a loaded machine) for the screen [from] starts next, and starts it. */
    fun next(from: Activity): Activity {
        var intent: android.content.Intent? = null
        val end = System.currentTimeMillis() + 60_000
        while (intent == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            intent = org.robolectric.Shadows.shadowOf(from).nextStartedActivity
            if (intent == null) Thread.sleep(50)
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent!!.component!!.className) as Class<Activity>
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Lets the home's grid load (a background task) bind its tiles. */
    fun waitForWall(home: Activity) {
        val wall = home.findViewById<TableLayout>(R.id.brickwall) ?: return
        val end = System.currentTimeMillis() + 20_000
        while (wall.childCount == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        ShadowLooper.idleMainLooper()
    }
}
