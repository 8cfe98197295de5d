package com.velnevio.mydefaultpname.janus

import android.app.Activity
import android.widget.EditText
import androidx.work.Configuration
import app.core.LandingNavigator
import app.nav.Navigator
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.sun.net.httpserver.HttpServer
import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.gdpr.GdprActivity
import com.velnevio.mydefaultpname.login.LoginActivity
import eventserver.EventServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.nio.file.Files
import java.nio.file.Paths

/** The loader the app starts at: loading an event by its code, then its sign-in screen. */
@RunWith(RobolectricTestRunner::class)
class JanusLoadActivityTest {
    private lateinit var server: HttpServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        server = EventServer.start(0, Paths.get("stubs/server/data"), Files.createTempFile("pushes", ".txt"))
        l_2.G("eventServerUrl", "http://127.0.0.1:${server.address.port}")
    }

    @After
    fun tearDown() = server.stop(0)

    /** Types the code into the loader and loads it; returns the loader. */
    private fun load(code: String): Activity {
        val loader = ProgramStart.launch()
        assertTrue(loader is JanusLoadActivity)
        loader.findViewById<EditText>(R.id.janus_event_code).setText(code)
        loader.findViewById<android.view.View>(R.id.janus_load_button).performClick()
        waitFor { shadowOf(loader).nextStartedActivity?.also { started = it } != null || ShadowToast.getLatestToast() != null }
        return loader
    }

    private var started: android.content.Intent? = null

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun loadingAnEventOpensItsSignInScreen() {
        val loader = load("3101")
        assertEquals(LoginActivity::class.java.name, started!!.component!!.className)
        assertTrue(loader.isFinishing)
        assertEquals("3101", l_2.r("loadedEventID"))
    }

    @Test
    fun anUnknownEventCodeShowsTheServersRefusal() {
        val loader = load("999")
        assertEquals("Unknown container 999", ShadowToast.getTextOfLatestToast())
        assertTrue(!loader.isFinishing)
    }

    /** The sign-in screen of the loaded event 3101. */
    private fun signInScreen(): Activity {
        load("3101")
        return Robolectric.buildActivity(LoginActivity::class.java, started).setup().get()
    }

    /** Signs in on [login] with the given fields; returns the popup started, if any. */
    private fun signIn(login: Activity, username: String, password: String): android.content.Intent? {
        login.findViewById<EditText>(R.id.login_username).setText(username)
        login.findViewById<EditText>(R.id.login_password).setText(password)
        login.findViewById<android.view.View>(R.id.login_button).performClick()
        var popup: android.content.Intent? = null
        // Signed in once the flag is stored: the sign-in task sets it on the loaded event's AppInfo before it stores it.
        val apps = database.DatabaseHelper.getInstance(app).daoFor(com.velnevio.mydefaultpname.apps.AppInfo::class.java)
        waitFor { shadowOf(login).nextStartedActivity?.also { popup = it } != null || apps.queryForEq("eventID", "3101").any { it.loggedIn } }
        return popup
    }

    /** After sign-in the event's data downloads (RetrieveEventInfoWorkService) and the event opens. */
    @Test
    fun signingInStoresTheAccountDownloadsTheEventAndOpensIt() {
        val login = signInScreen()
        assertEquals(null, signIn(login, "ada.lindqvist", " cells 4ever "))
        EventScribeApplication.clearSession()
        assertEquals("9001", EventScribeApplication.getAccountDetails().accountID)
        assertTrue(EventScribeApplication.getAppInfoInstance()!!.loggedIn)
        waitFor { shadowOf(login).nextStartedActivity?.also { started = it } != null }
        assertEquals(GdprActivity::class.java.name, started!!.component!!.className)
        assertTrue(login.isFinishing)
        // The rest of the download ends here: run on, it would post its events to the next test's screens.
        ProgramStart.waitForEventDownload()
    }

    @Test
    fun emptyFieldsAndAWrongPasswordGiveAPopup() {
        val login = signInScreen()
        val empty = signIn(login, "ada.lindqvist", " ")!!
        assertEquals("Data Entry Error", empty.getStringExtra("popupTitle"))
        assertEquals("Required entry in Password field", empty.getStringExtra("popupMessage"))
        val wrong = signIn(login, "ada.lindqvist", "nope")!!
        assertEquals("The username or password you entered is incorrect.", wrong.getStringExtra("popupMessage"))
        assertTrue(!EventScribeApplication.getAppInfoInstance()!!.loggedIn)
    }

    @Test
    fun scanningAnAccountsEventCodeSignsItInInTheBackground() {
        val scanner = Robolectric.buildActivity(JanusQrScannerActivity::class.java).create().get()
        scanner.handleResult(com.google.zxing.Result("accountID=9001&eventID=3101&clientID=77", null, null, com.google.zxing.BarcodeFormat.QR_CODE))
        val service = shadowOf(app).nextStartedService
        assertEquals(com.velnevio.mydefaultpname.login.LoginService::class.java.name, service.component!!.className)
        assertEquals("9001", service.getStringExtra("accountIdExtra"))
        assertEquals("3101", service.getStringExtra("eventIdExtra"))
        // The loaded container's app entry lets the background sign-in queue the event download.
        Robolectric.buildService(com.velnevio.mydefaultpname.login.LoginService::class.java, service).create().startCommand(0, 1)
        val myApps = database.DatabaseHelper.getInstance(app).daoFor(JanusMyAppsData::class.java)
        waitFor { myApps.countOf() > 0 }
        assertEquals(listOf(androidx.work.WorkInfo.State.SUCCEEDED, androidx.work.WorkInfo.State.SUCCEEDED), ProgramStart.waitForEventDownload())
        // A second scan of the code, with the screen still on the event bus, is taken again.
        scanner.handleResult(com.google.zxing.Result("accountID=9001&eventID=3101&clientID=77", null, null, com.google.zxing.BarcodeFormat.QR_CODE))
        waitFor { androidx.work.WorkManager.getInstance(app).getWorkInfosForUniqueWork("containerWork").get().all { it.state.isFinished } }
    }

    @Test
    fun aSignedInEventOpensAtTheStartAndTheLoaderStaysWhenOpenedFromAnEvent() {
        signIn(signInScreen(), "ada.lindqvist", "cells4ever")
        // The sign-in task stores the account, then queues the event download: both are done before it is awaited.
        val downloads = androidx.work.WorkManager.getInstance(app)
        waitFor { downloads.getWorkInfosForUniqueWork("RetrieveEventInfoWorkService").get().isNotEmpty() }
        ProgramStart.waitForEventDownload()
        EventScribeApplication.clearSession()
        val landing = LandingNavigator.createIntent(app).component!!.className
        assertTrue(ProgramStart.launch().isFinishing)
        assertEquals(landing, shadowOf(app).nextStartedActivity.component!!.className)
        Navigator.openJanusLoad(app)
        val fromEvent = Robolectric.buildActivity(JanusLoadActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(!fromEvent.isFinishing)
    }
}
