/*
 * Drives the lead profile screen under Robolectric against the local HttpServer that
 * LeadListActivityTest.signInExhibitor returns. open() runs before every test: it installs a
 * synchronous test WorkManager, signs in, opens the lead list from the menu, taps row 1 and builds
 * the profile from the intent the list started for result. It then waits until the view model's
 * profileData holds data. Tests act through the screen's views, its tertiary menu,
 * MenuClickListener indices, the rating bar and the notes dialog. They check three places: the
 * views, the LeadEntity row for account 201 (stored()) and the server's docking page (served()).
 * Offline cases clear the active network through the ConnectivityManager shadow and look up unique
 * WorkManager work by name.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.actions.MenuClickListener
import com.sun.net.httpserver.HttpServer
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit.LeadEditActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions.LeadActionsActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadquestions.LeadQuestionsActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivityTest
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivityTest.Companion.waitFor
import database.DatabaseHelper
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
import org.robolectric.shadows.ShadowDialog

/** The lead profile opened from its row in the lead list (Mei Tanaka, account 201): its details, links, next screens, engagement page, rating and notes. */
@RunWith(RobolectricTestRunner::class)
class LeadProfileActivityTest {
    /**
     * Returned by signInExhibitor and stopped in stop(); one test stops it early so that a rating
     * push fails.
     */
    private lateinit var server: HttpServer
    private lateinit var screen: LeadProfileActivity
    private lateinit var controller: org.robolectric.android.controller.ActivityController<LeadProfileActivity>
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun open() {
        // Runs before anything can enqueue work, so the screens and the tests all reach this test
        // instance through WorkManager.getInstance(app). The SynchronousExecutor runs released
        // work on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        server = LeadListActivityTest.signInExhibitor()
        val list = LeadListActivityTest.openFromMenu()
        // Row 1 is expected to hold the account 201 lead; the name check at the end of open()
        // guards that assumption.
        LeadListActivityTest.tapRow(list, 1)
        // The exact intent the list started for result is used, so the profile receives whatever
        // extras the list put on it.
        controller = Robolectric.buildActivity(LeadProfileActivity::class.java, shadowOf(list).nextStartedActivityForResult.intent).setup()
        screen = controller.get()
        // Profile loading is not finished when setup() returns, so reading the views before
        // profileData has data would give empty text.
        waitFor { screen.viewModel.profileData.value?.data != null }
        val name = screen.findViewById<TextView>(R.id.lead_profile_lead_name).text.toString()
        // Passing the name as the message prints what was shown if the check fails. startsWith
        // allows text after the name.
        assertTrue(name, name.startsWith("Mei Tanaka"))
    }

    @After
    fun stop() {
        controller.pause().stop()
        server.stop(0)
    }

    /**
     * single() throws on zero rows or on more than one, so a missing or duplicated account 201 row
     * fails the test here.
     */
    private fun stored() = DatabaseHelper.getInstance(app).daoFor(LeadEntity::class.java).queryForEq("accountID", "201").single()

    /**
     * Fetches the server's docking page for event 3101 as plain text. Tests search it for JSON
     * fragments such as "stars":"2" to see what the app pushed.
     */
    private fun served() = java.net.URL("http://127.0.0.1:${server.address.port}/app/leadRetrieval/leadDocking2023-03.asp?eventID=3101").readText()

    /** The stored lead's details are shown; only its LinkedIn link is a web URL, and it opens in the web view. */
    @Test
    fun showsTheLeadAndOpensItsLink() {
        // The expected strings are in the same order as the views mapped below: designation, work,
        // place, email, notes.
        assertEquals(listOf("Imaging Core Manager", "Northbay Institute", "Osaka", "mei.tanaka@northbay.example", "Wants a demo of the 60x objective."),
            listOf(screen.leadDesignation, screen.leadWork, screen.leadPlace, screen.leadEmail, screen.leadNotesDetail).map { it.text.toString() })
        // LinkedIn is visible while Twitter and presentation are gone, which is why the LinkedIn
        // link is the only one clicked.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(screen.leadLinkedin, screen.leadTwitter, screen.leadPresentation).map { it.visibility })
        screen.leadLinkedin.performClick()
        // The web view is checked only through the "url" extra of the activity the click started.
        assertEquals("https://social.example/in/mei-tanaka", shadowOf(screen).nextStartedActivity.getStringExtra("url"))
    }

    /** The profile's menu (the event's lead profile menu) opens the questions, tags and edit screens for this lead; a return with the lead's id reloads the profile. */
    @Test
    fun nextScreensAndReloadOnReturn() {
        // Menu items are found by integer view tags: 6 opens questions, 8 opens tags
        // (LeadActionsActivity) and 5 opens edit.
        val menu = screen.findViewById<View>(R.id.tertiary_menu_icons)
        // Each click is followed by consuming nextStartedActivityForResult, so the order of the
        // list matters; opened[0] ends up as the questions intent.
        val opened = listOf(6 to LeadQuestionsActivity::class.java, 8 to LeadActionsActivity::class.java, 5 to LeadEditActivity::class.java).map { (item, screenClass) ->
            menu.findViewWithTag<View>(item).performClick()
            val intent = shadowOf(screen).nextStartedActivityForResult.intent
            // Comparing one Pair checks the started class and the LeadAccountID extra "201" in a
            // single assertion.
            assertEquals(screenClass.name to "201", intent.component!!.className to intent.getStringExtra("LeadAccountID"))
            intent
        }
        val dao = DatabaseHelper.getInstance(app).daoFor(LeadEntity::class.java)
        // The row is changed behind the screen's back, so the new notes can only appear through a
        // reload from storage.
        dao.update(stored().apply { notes = "Call back in June" })
        // Delivers RESULT_OK with LeadAccountID "201" for the questions request; that result is
        // what makes the profile reload.
        shadowOf(screen).receiveResult(opened[0], android.app.Activity.RESULT_OK, Intent().putExtra("LeadAccountID", "201"))
        waitFor { screen.leadNotesDetail.text.toString() == "Call back in June" }
        assertEquals("Call back in June", screen.leadNotesDetail.text.toString())
    }

    /** The engagement page gets the lead, owner, event and exhibitor ids in its lfp value; offline an alert shows instead. */
    @Test
    fun engagementPageOrOfflineAlert() {
        // MenuClickListener(2) is the engagement action; View(screen) gives it this activity as
        // its context.
        MenuClickListener(2).onClick(View(screen))
        val url = shadowOf(screen).nextStartedActivity.getStringExtra("webviewUrl")!!
        val lfp = url.substringAfter("Engagement.asp?lfp=")
        // The lfp value decodes with Base64.DEFAULT into four ids joined by "|". The order is
        // lead, owner, event, exhibitor.
        assertEquals("701|41|3101|9002", String(android.util.Base64.decode(lfp, android.util.Base64.DEFAULT)))
        // Base64.DEFAULT encoding ends its output with a newline, and the URL must not carry one.
        assertTrue(url, url.startsWith("https://www.leadportal.example/app/leadRetrieval/endpoints/Engagement.asp?lfp=") && !url.contains("\n"))
        // With no active network the second tap must show the alert instead of starting the page.
        org.robolectric.Shadows.shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        MenuClickListener(2).onClick(View(screen))
        val alert = ShadowDialog.getLatestDialog()!!.findViewById<TextView>(android.R.id.message).text.toString()
        // The alert text is compared with the string resource rather than a literal, so a wording
        // change in the resource does not break the test.
        assertEquals(app.getString(R.string.lead_engagement_error_string), alert)
    }

    /** On a profile whose lead has not loaded (opened without a lead), the engagement tap shows the alert. */
    @Test
    fun engagementBeforeTheLeadLoadsAlerts() {
        // Built with no intent extras, so there is no lead id and profileData never receives a
        // lead.
        val empty = Robolectric.buildActivity(LeadProfileActivity::class.java).setup().get()
        MenuClickListener(2).onClick(View(empty))
        val alert = ShadowDialog.getLatestDialog()!!.findViewById<TextView>(android.R.id.message).text.toString()
        assertEquals(app.getString(R.string.lead_engagement_error_string), alert)
    }

    /**
     * Setting rating in code with no user touch is enough to start the save. The test therefore
     * relies on the screen acting on any rating change.
     */
    @Test
    fun ratingReachesTheServer() {
        screen.findViewById<RatingBar>(R.id.lead_profile_lead_rating).rating = 2f
        // stars is stored as a string, and the test waits for both the new value and the sync
        // flag.
        waitFor { stored().stars == "2" && stored().isRatingSync }
        assertTrue(stored().isRatingSync)
        assertTrue(served(), served().contains("\"stars\":\"2\""))
    }

    /** Offline, the rating is kept on the device unsynced; the queued rating sync work pushes it once online. */
    @Test
    fun offlineRatingSyncsLater() {
        val connectivity = org.robolectric.Shadows.shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java))
        // The current network info is kept so that the same object can be restored later.
        val online = app.getSystemService(android.net.ConnectivityManager::class.java).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        screen.findViewById<RatingBar>(R.id.lead_profile_lead_rating).rating = 3f
        waitFor { stored().stars == "3" }
        assertTrue(!stored().isRatingSync)
        assertTrue(!served().contains("\"stars\":\"3\""))
        connectivity.setActiveNetworkInfo(online)
        // Connectivity coming back must lead to exactly this uniquely named work being enqueued;
        // the test waits for it to exist.
        waitFor { WorkManager.getInstance(app).getWorkInfosForUniqueWork("LeadRatingSyncWorker").get().isNotEmpty() }
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("LeadRatingSyncWorker").get().single()
        // The test driver marks the work's constraints as met. Without this the work would stay
        // enqueued and the rating would never be pushed.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)
        waitFor { stored().isRatingSync }
        assertTrue(served(), served().contains("\"stars\":\"3\""))
    }

    @Test
    fun notesReachTheServer() {
        // MenuClickListener(4) opens the notes dialog.
        MenuClickListener(4).onClick(View(screen))
        // getLatestDialog can be null until the dialog is created, hence the safe call.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.dialog_notes_edit_text)!!.setText("Send the 60x quote")
        // Save is a view inside the dialog's own layout, not the AlertDialog's positive button.
        dialog.findViewById<View>(R.id.dialog_notes_save)!!.performClick()
        waitFor { stored().notes == "Send the 60x quote" && stored().isNotesSync }
        assertTrue(stored().isNotesSync)
        assertTrue(served(), served().contains("Send the 60x quote"))
    }

    /** Saving empty notes keeps the dialog open with the field's error shown. */
    @Test
    fun emptyNotesKeepTheDialogWithItsError() {
        MenuClickListener(4).onClick(View(screen))
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val field = dialog.findViewById<EditText>(R.id.dialog_notes_edit_text)!!
        field.setText("")
        dialog.findViewById<View>(R.id.dialog_notes_save)!!.performClick()
        // The save click with empty text leaves the dialog open instead of dismissing it.
        assertTrue(dialog.isShowing)
        assertEquals("Please enter notes to update", field.error?.toString())
    }

    /** Offline, the notes are kept on the device unsynced and a notes sync is queued for later. */
    @Test
    fun offlineNotesAreKeptAndQueued() {
        // The network is cleared before the dialog opens, so the save happens offline.
        org.robolectric.Shadows.shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        MenuClickListener(4).onClick(View(screen))
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.dialog_notes_edit_text)!!.setText("Bring the brochure")
        dialog.findViewById<View>(R.id.dialog_notes_save)!!.performClick()
        waitFor { stored().notes == "Bring the brochure" }
        assertTrue(!stored().isNotesSync)
        // Exactly one entry under the unique name is expected, so repeated saves must not stack
        // work.
        waitFor { WorkManager.getInstance(app).getWorkInfosForUniqueWork("LeadNotesSyncWorker").get().size == 1 }
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("LeadNotesSyncWorker").get().size)
        assertTrue(!served().contains("Bring the brochure"))
    }

    /** 3a item 14: a rating the server does not take shows one alert, and a reload on return from another screen does not show it again. */
    @Test
    fun failedRatingAlertsOnceAcrossReloads() {
        // With the server stopped the rating push fails; stop() calls server.stop(0) again after
        // the test.
        server.stop(0)
        screen.leadRating.rating = 2f
        waitFor { ShadowDialog.getShownDialogs().isNotEmpty() }
        // Exactly one dialog is expected for the failed rating.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        // Item 6 opens the questions screen only to obtain an intent whose result can trigger a
        // reload.
        MenuClickListener(6).onClick(View(screen))
        // The current value is kept so that the reload can be recognised by object identity.
        val loaded = screen.viewModel.profileData.value
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, Intent().putExtra("LeadAccountID", "201"))
        // The !== comparison requires a new profileData value, not just the old one still holding
        // data.
        waitFor { screen.viewModel.profileData.value !== loaded && screen.viewModel.profileData.value?.data != null }
        // The count is still 1, so the failure alert is not shown again by the reload.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }
}

