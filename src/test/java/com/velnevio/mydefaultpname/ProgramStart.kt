package com.velnevio.mydefaultpname

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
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
import com.velnevio.mydefaultpname.account.AccountResponseHandler
import com.velnevio.mydefaultpname.container.ContainerInfoHandler
import network.XmlRequestQueue
import okhttp3.FormBody
import org.xml.sax.helpers.DefaultHandler
import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.mydefaultpname.account.AccountDetails
import database.DatabaseHelper
import com.velnevio.mydefaultpname.booths.BoothDisplayActivity
import com.velnevio.microscopy.R
import eventserver.EventServer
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
        val server = startServer()
        val activity = try { launch() } finally { server.stop(0) }
        show(activity)
    }

    /**
     * A scripted run: on the launcher (the event loader) the event code 3101 is typed and loaded,
     * on the event's sign-in screen ada.lindqvist signs in, and the event opens where its
     * first-run routing says once its config has downloaded. Each first-run screen is answered by
     * a tap, as a person would (the device has mobile data, so the Wi-Fi question comes too),
     * and the last goes on to the home screen.
     */
    @Test
    fun signInReachesHome() {
        androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication(),
            androidx.work.Configuration.Builder().setExecutor(androidx.work.testing.SynchronousExecutor()).build())
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .setSystemFeature(android.content.pm.PackageManager.FEATURE_TELEPHONY, true)
        val server = startServer()
        try {
            val loader = launch()
            show(loader)
            loader.findViewById<TextView>(com.velnevio.microscopy.R.id.janus_event_code).text = "3101"
            loader.findViewById<View>(com.velnevio.microscopy.R.id.janus_load_button).performClick()
            val login = next(loader)
            show(login)
            login.findViewById<TextView>(com.velnevio.microscopy.R.id.login_username).text = "ada.lindqvist"
            login.findViewById<TextView>(com.velnevio.microscopy.R.id.login_password).text = "cells4ever"
            login.findViewById<View>(com.velnevio.microscopy.R.id.login_button).performClick()
            val firstRun = afterDownload(login, ::next)
            val stored = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication())
            CONTENT.forEach { println("== stored ${it.simpleName}: ${stored.daoFor(it).countOf()}") }
            val home = answerFirstRun(firstRun, ::next)
            show(home)
            val settings = stored.daoFor(com.velnevio.mydefaultpname.settings.SettingsInfo::class.java).queryForAll().single()
            val account = stored.daoFor(AccountDetails::class.java).queryForAll().single()
            assertEquals(listOf(true, true, true, true), listOf(account.isGdprSigned, account.isPosterQualitySet,
                account.isShareProfileEntered, settings.isWifiDownloadSet && settings.isRetinaSlidesOptionSet && settings.isCalendarOptionSet))
            screenshot(home, File("target/screen.png"))
            // A change queued on a screen reaches the server: booth 41's screen, opened as its menu item
            // (type 21) opens it, bookmarks the booth; the push runs in the background.
            val booth = Robolectric.buildActivity(BoothDisplayActivity::class.java, Intent(home, BoothDisplayActivity::class.java)
                .putExtra(BoothDisplayActivity.EXTRA_BOOTH_ID, "41")).setup().get()
            show(booth)
            (booth.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
                .getChildAt(1).performClick()
            // The push is followed by an event download; it ends before the stand-in stops (a failure toast would reach the next test).
            waitForEventDownload()
            // The presentations menu's Live imaging track opens presentation 402; its check-in action opens the
            // scanner (the person allows the camera), and a scanned attendee code is checked in at the server.
            val presentation = tapThrough(home, "Presentations", 3, 3, 1)
            show(presentation)
            val scanner = checkIn(presentation, "https://badges.example/attendee?id=9002&n=1")
            visibleTexts(scanner.resultView!!).forEach { println("== check-in result: $it") }
            Files.readAllLines(pushes).forEach { println("== stand-in stored: $it") }
        } finally {
            server.stop(0)
        }
    }

    companion object {
        /** The tables the event download (RetrieveEventInfoWorkService) fills. */
        val CONTENT = listOf(com.velnevio.mydefaultpname.attendees.AttendeeData::class.java,
            com.velnevio.mydefaultpname.messages.MessageData::class.java, com.velnevio.mydefaultpname.appusers.AppUser::class.java,
            com.velnevio.mydefaultpname.config.ConfigInfo::class.java,
            com.velnevio.mydefaultpname.documents.DocumentData::class.java,
            com.velnevio.mydefaultpname.posters.PosterData::class.java, com.velnevio.mydefaultpname.presentations.PresentationData::class.java,
            com.velnevio.mydefaultpname.presenters.PosterPresenterData::class.java,
            com.velnevio.mydefaultpname.presenters.PresenterData::class.java, com.velnevio.mydefaultpname.whoswho.WhoData::class.java,
            com.velnevio.mydefaultpname.booths.BoothData::class.java, com.velnevio.mydefaultpname.news.NewsData::class.java,
            com.velnevio.mydefaultpname.surveys.SurveyData::class.java,
            com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesData::class.java,
            com.velnevio.mydefaultpname.tasks.TaskData::class.java, com.velnevio.mydefaultpname.tasks.players.PlayerData::class.java,
            com.velnevio.mydefaultpname.team_members.TeamMember::class.java,
            com.velnevio.mydefaultpname.presentations.slides.NotesData::class.java,
            com.velnevio.mydefaultpname.meeting.MeetingData::class.java)

        /** Waits (at most a minute) for the event download started at sign-in to finish; its end states. */
        fun waitForEventDownload(): List<androidx.work.WorkInfo.State> {
            val work = androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication())
            val end = System.currentTimeMillis() + 60_000
            while (work.getWorkInfosForUniqueWork("RetrieveEventInfoWorkService").get().any { !it.state.isFinished } &&
                System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            return work.getWorkInfosForUniqueWork("RetrieveEventInfoWorkService").get().map { it.state }
        }

        /**
         * Waits (at most a minute) for the sign-in on [login] to open the event, and for the event
         * download to end; then [next] starts the first-run screen opened (so it shows the downloaded consent form).
         */
        fun afterDownload(login: Activity, next: (Activity) -> Activity): Activity {
            val end = System.currentTimeMillis() + 60_000
            while (org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            waitForEventDownload()
            return next(login)
        }

        /**
         * Answers each first-run screen from [first] on by taps, as a person would (consent and
         * pages signed, the settings questions answered no, the profile shared, the tutorial paged
         * through), printing each; [next] starts the screen that follows. Returns the home reached.
         */
        fun answerFirstRun(first: Activity, next: (Activity) -> Activity): Activity {
            var screen = first
            while (screen !is com.velnevio.mydefaultpname.home.BrickWallActivity && screen !is com.velnevio.mydefaultpname.home.HomeActivity) {
                // The consent screen fetches its form as it opens.
                val end = System.currentTimeMillis() + 20_000
                while (screen is com.velnevio.mydefaultpname.gdpr.GdprActivity && System.currentTimeMillis() < end &&
                        screen.findViewById<TextView>(R.id.first_run_text).text.isNullOrEmpty()) {
                    ShadowLooper.idleMainLooper()
                    Thread.sleep(50)
                }
                show(screen)
                val tap = when (screen) {
                    is com.velnevio.mydefaultpname.gdpr.GdprActivity, is ContentDetailsActivity -> R.id.first_run_yes
                    is com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity -> R.id.attendee_profile_share
                    is com.velnevio.mydefaultpname.tutorial.TutorialActivity -> R.id.tutorial_next
                    else -> R.id.first_run_no
                }
                repeat(20) { if (!screen.isFinishing) screen.findViewById<View>(tap).performClick() }
                screen = next(screen)
            }
            return screen
        }

        /** Opens the home tile [tile]'s menu and taps row [rows] of each list screen on the way; returns the screen reached. */
        fun tapThrough(home: Activity, tile: String, vararg rows: Int): Activity {
            com.velnevio.mydefaultpname.home.BrickWallStart.waitForWall(home)
            home.findViewById<View>(R.id.brickwall).findViewWithTag<View>(tile).performClick()
            var screen = next(home)
            for (row in rows) {
                (screen.findViewById<android.widget.ListView>(R.id.menu_list) ?: (screen as com.velnevio.mydefaultpname.base.SectionListActivity).list)
                    .performItemClick(null, row, row.toLong())
                screen = next(screen)
            }
            return screen
        }

        /** Types [text] in the home's search and taps the first row of the result group that [group] picks; gives the search screen, which started the row's item. */
        fun fromSearch(home: Activity, text: String, group: (sections.SectionHeader) -> Boolean): Activity {
            home.findViewById<View>(R.id.brickwall).findViewWithTag<View>("Search").performClick()
            val search = next(home)
            val results = search.findViewById<android.widget.ExpandableListView>(R.id.search_results)
            val before = results.expandableListAdapter
            search.findViewById<TextView>(R.id.search_box).text = text
            val end = System.currentTimeMillis() + 20_000
            while (results.expandableListAdapter === before && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
                Thread.sleep(50)
            }
            val adapter = results.expandableListAdapter
            val g = (0 until adapter.groupCount).first { group(adapter.getGroup(it) as sections.SectionHeader) }
            results.expandGroup(g)
            val pos = results.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(g, 0))
            results.performItemClick(results.adapter.getView(pos, null, results), pos, 0)
            return search
        }

        /**
         * Taps the check-in action of [presentation] (the camera allowed), hands [code] to the scanner
         * it opens, and waits (at most 20 s) for the result dialog; returns the scanner.
         */
        fun checkIn(presentation: Activity, code: String): com.velnevio.mydefaultpname.qrcodes.CheckInScannerActivity {
            org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
            val bar = (presentation as com.velnevio.mydefaultpname.presentations.PresentationDisplayActivity).actions
            (0 until bar.childCount).map(bar::getChildAt).first { (it.tag as? app.actions.MenuItemData)?.menuType == 5 }.performClick()
            val scanner = next(presentation) as com.velnevio.mydefaultpname.qrcodes.CheckInScannerActivity
            show(scanner)
            scanner.handleResult(com.google.zxing.Result(code, null, null, com.google.zxing.BarcodeFormat.QR_CODE))
            val end = System.currentTimeMillis() + 20_000
            while (scanner.resultDialog == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            return scanner
        }

        /** Where the stand-in server started last stores what the app pushes. */
        lateinit var pushes: java.nio.file.Path

        /**
         * A device starts with empty buses and no chat client: screens and chats of earlier tests in this JVM stay in them.
         * The ad service that the application registers as it is created is registered again.
         */
        fun emptyBuses() {
            for (bus in listOf(org.greenrobot.eventbus.EventBus::class.java.getDeclaredField("defaultInstance"),
                    dr.e_2::class.java.getDeclaredField("instance"),
                    io.getstream.chat.android.client.ChatClient::class.java.getDeclaredField("instance"))) {
                bus.isAccessible = true
                bus.set(null, null)
            }
            ads.AdService.start()
        }

        /** Starts the stand-in server (stubs/server) and points the app at it. */
        fun startServer(): HttpServer {
            emptyBuses()
            pushes = Files.createTempFile("pushes", ".txt")
            val server = EventServer.start(0, Paths.get("stubs/server/data"), pushes)
            l_2.G("eventServerUrl", "http://127.0.0.1:${server.address.port}")
            return server
        }

        /**
         * What a device has done before an event's screens: the stand-in server is started, the
         * event's container is loaded, the person signs in on its launchpad, and the event config
         * is downloaded, each by the program's own loaders.
         */
        fun signInAtStandIn(username: String, password: String, eventId: String): HttpServer {
            val app = RuntimeEnvironment.getApplication()
            val server = startServer()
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

        /** Prints the screen's class, title and visible texts. */
        fun show(activity: Activity) {
            println("== screen: ${activity.javaClass.name}")
            println("== title: ${activity.title}")
            visibleTexts(activity.window.decorView).forEach { println("== text: $it") }
        }

        /** Waits for the screen [from] starts next, and starts it. */
        fun next(from: Activity): Activity {
            var intent: Intent? = null
            val end = System.currentTimeMillis() + 20_000
            while (intent == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                intent = org.robolectric.Shadows.shadowOf(from).nextStartedActivity
                if (intent == null) Thread.sleep(50)
            }
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent!!.component!!.className) as Class<Activity>
            return Robolectric.buildActivity(type, intent).setup().get()
        }

        /** Starts the activity the manifest names as the launcher, and lets its work settle. */
        fun launch(): Activity {
            emptyBuses()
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
