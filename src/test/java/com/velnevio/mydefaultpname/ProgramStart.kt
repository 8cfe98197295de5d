package com.velnevio.mydefaultpname

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import app.config.ConfigSync
import app.network.WebServiceLoader
import app.support.AppHelpers
import com.sun.net.httpserver.HttpServer
import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.account.AccountResponseHandler
import com.velnevio.mydefaultpname.container.ContainerInfoHandler
import database.DatabaseHelper
import eventserver.EventServer
import network.XmlRequestQueue
import okhttp3.FormBody
import org.xml.sax.helpers.DefaultHandler
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths

/**
 * Starts the program as a device would: creates the Application, starts the launcher activity
 * the manifest names, and prints what its screen shows, writing target/screen.png.
 * Run with: mvn -B -q test -Dtest=ProgramStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class ProgramStart {

    @Test
    fun start() {
        val server = signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
        val activity = try { launch() } finally { server.stop(0) }
        println("== launcher: ${activity.javaClass.name}")
        println("== title: ${activity.title}")
        visibleTexts(activity.window.decorView).forEach { println("== text: $it") }
        screenshot(activity, File("target/screen.png"))
    }

    companion object {
        /**
         * What a device has done before its home screen: the stand-in server (stubs/server) is
         * started and the app pointed at it, the event's container is loaded, the person signs in
         * on its launchpad, and the event config is downloaded, each by the program's own loaders.
         */
        fun signInAtStandIn(username: String, password: String, eventId: String): HttpServer {
            val app = RuntimeEnvironment.getApplication()
            val server = EventServer.start(0, Paths.get("stubs/server/data"), Files.createTempFile("pushes", ".txt"))
            l_2.G("eventServerUrl", "http://127.0.0.1:${server.address.port}")
            val host = "https://www.conference-app.example"
            val container = "$host/app/containers/ContainerInfo2019-01.asp?ContainerID=$eventId&h=2&source=android"
            XmlRequestQueue.INSTANCE.forUrl(container).fetch(container, ContainerInfoHandler(app, eventId), null)
            l_2.G("loadedEventID", eventId)
            val conference = EventScribeApplication.getConference()
            val account = AccountResponseHandler(app, conference)
            AppHelpers.postForm(conference.app.launchpadUrl, FormBody.Builder().add("username", username)
                .add("password", password).add("eventID", eventId).build(), account)
            DatabaseHelper.getInstance(app).daoFor(AccountDetails::class.java).create(account.accountDetails)
            WebServiceLoader(WebServiceLoader.KIND_JSON).load("$host/app/events/EventInfo2021-02.asp?EventID=$eventId",
                DefaultHandler(), ConfigSync().apply { this.conference = conference })
            EventScribeApplication.clearSession()
            return server
        }

        /** Starts the activity the manifest names as the launcher, and lets its work settle. */
        fun launch(): Activity {
            val context = RuntimeEnvironment.getApplication()
            val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
            val info = context.packageManager.queryIntentActivities(main, 0).first().activityInfo
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(info.name) as Class<Activity>
            val activity = Robolectric.buildActivity(type, main).setup().get()
            ShadowLooper.idleMainLooper()
            return activity
        }

        /** The texts of the visible text views, in layout order. */
        fun visibleTexts(view: View): List<String> {
            if (view.visibility != View.VISIBLE) return emptyList()
            val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
            return own + if (view is ViewGroup) (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) } else emptyList()
        }

        fun screenshot(activity: Activity, file: File) {
            val root = activity.window.decorView
            if (root.width == 0 || root.height == 0) return
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== screenshot: ${file.path}")
        }
    }
}
