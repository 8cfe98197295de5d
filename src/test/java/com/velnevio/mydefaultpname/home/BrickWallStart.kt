package com.velnevio.mydefaultpname.home

import android.app.Activity
import android.view.View
import android.widget.TableLayout
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.ProgramStart
import eventserver.EventServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.nio.file.Files
import java.nio.file.Paths

/**
 * The program's start for the stand-in's event, whose home is the brick wall (homeScreenVersion 2):
 * the event is loaded and signed into on the loader
 * and sign-in screens, its content (with its home grid) downloads, and the first-run screens,
 * answered by taps, go on to the event's home.
 */
object BrickWallStart {

    /** The home of the event that the stand-in serves from [data]. */
    fun open(username: String = "ada.lindqvist", password: String = "cells4ever",
             data: java.nio.file.Path = Paths.get("stubs/server/data")): Pair<HttpServer, Activity> {
        val server = signIn(data, username, password)
        val home = ProgramStart.answerFirstRun(firstRun, ::next)
        waitForWall(home)
        return server to home
    }

    /** The first screen the event opened after the last [signIn]. */
    lateinit var firstRun: Activity

    /** The event loaded on the loader and [username] signed in; returns once the event download has ended. */
    fun signIn(data: java.nio.file.Path = Paths.get("stubs/server/data"), username: String = "ada.lindqvist",
               password: String = "cells4ever"): HttpServer {
        val app = RuntimeEnvironment.getApplication()
        // The image loader is one per process: an earlier test's loader caches in that test's removed directories.
        images.ImageLoader::class.java.getDeclaredField("shared").apply { isAccessible = true }.set(null, null)
        androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(app,
            androidx.work.Configuration.Builder().setExecutor(androidx.work.testing.SynchronousExecutor()).build())
        ProgramStart.pushes = Files.createTempFile("pushes", ".txt")
        val server = EventServer.start(0, data, ProgramStart.pushes)
        l_2.G("eventServerUrl", "http://127.0.0.1:${server.address.port}")
        val loader = ProgramStart.launch()
        loader.findViewById<TextView>(R.id.janus_event_code).text = "3101"
        loader.findViewById<View>(R.id.janus_load_button).performClick()
        val login = next(loader)
        login.findViewById<TextView>(R.id.login_username).text = username
        login.findViewById<TextView>(R.id.login_password).text = password
        login.findViewById<View>(R.id.login_button).performClick()
        firstRun = ProgramStart.afterDownload(login, ::next)
        return server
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
