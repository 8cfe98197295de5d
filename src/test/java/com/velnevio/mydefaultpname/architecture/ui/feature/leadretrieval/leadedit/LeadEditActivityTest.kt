/*
 * Opens LeadEditActivity the way a user reaches it. open sets up a synchronous test WorkManager,
 * signs in an exhibitor and loads the lead list. It then opens account 201's profile, fires the
 * profile's edit menu entry and builds the edit screen from the intent that entry starts. Each
 * test edits fields, taps save and checks the screen, the stored LeadEntity row, and the lead page
 * the local server returns. stop shuts the server after each test.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.actions.MenuClickListener
import com.sun.net.httpserver.HttpServer
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivityTest
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivityTest.Companion.waitFor
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.LeadProfileActivity
import database.DatabaseHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The profile's edit menu opens the lead edit screen (Mei Tanaka, account 201); a save sends the profile to the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LeadEditActivityTest {
    private lateinit var server: HttpServer
    private lateinit var screen: LeadEditActivity
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun open() {
        // SynchronousExecutor runs enqueued work on the calling thread instead of a background
        // pool.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        server = LeadListActivityTest.signInExhibitor()
        val list = Robolectric.buildActivity(LeadListActivity::class.java).setup().get()
        // The list's download has to finish before the profile is opened.
        waitFor { list.viewModel.leadArrayList.value?.successData != null }
        val profile = Robolectric.buildActivity(LeadProfileActivity::class.java,
            Intent(app, LeadProfileActivity::class.java).putExtra("LeadAccountID", "201")).setup().get()
        waitFor { profile.viewModel.profileData.value?.data != null }
        // The click starts the edit screen, which is then read back as the profile's next started
        // activity.
        MenuClickListener(5).onClick(View(profile))
        screen = Robolectric.buildActivity(LeadEditActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        // Waits until the screen has loaded its lead; the first-name check confirms it is account
        // 201.
        waitFor { screen.lead != null }
        assertEquals("Mei", field(R.id.lead_edit_first_name).text.toString())
    }

    @After
    fun stop() = server.stop(0)

    private fun field(id: Int) = screen.findViewById<EditText>(id)
    /**
     * Reads account 201's single stored row straight from the database.
     */
    private fun stored() = DatabaseHelper.getInstance(app).daoFor(LeadEntity::class.java).queryForEq("accountID", "201").single()
    /**
     * Fetches the server's lead page for event 3101 over HTTP on the server's own port, which
     * shows what was uploaded.
     */
    private fun served() = java.net.URL("http://127.0.0.1:${server.address.port}/app/leadRetrieval/leadDocking2023-03.asp?eventID=3101").readText()

    @Test
    fun savedProfileReachesTheServer() {
        field(R.id.lead_edit_org).setText("Lumen Cytometry")
        screen.findViewById<View>(R.id.lead_edit_save).performClick()
        waitFor { screen.isFinishing }
        // The latest toast is used as the failure message, so a failed save reports its text.
        assertTrue(ShadowToast.getTextOfLatestToast() ?: "", screen.isFinishing)
        assertEquals("Lumen Cytometry", stored().org)
        // sync true marks a row the server has received.
        assertTrue(stored().sync)
        assertTrue(served(), served().contains("Lumen Cytometry"))
    }

    /** The names are required: an empty first name is refused with the command's message and nothing is stored. */
    @Test
    fun emptyFirstNameIsRefused() {
        field(R.id.lead_edit_first_name).setText("")
        field(R.id.lead_edit_org).setText("Lumen Cytometry")
        screen.findViewById<View>(R.id.lead_edit_save).performClick()
        // A refusal shows a toast and does not finish the screen, so the test waits for the toast.
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("Enter First Name", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        // The stored first name keeps its original value.
        assertEquals("Mei", stored().fn)
    }

    /** Offline the edit is stored unsynced and the LEAD_EDIT work pushes it once online. */
    @Test
    fun offlineEditSyncsLater() {
        // The current network info is kept so it can be restored; a null active network leaves the
        // device offline for the save.
        val connectivity = shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java))
        val online = app.getSystemService(android.net.ConnectivityManager::class.java).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        field(R.id.lead_edit_org).setText("Lumen Cytometry")
        screen.findViewById<View>(R.id.lead_edit_save).performClick()
        waitFor { screen.isFinishing }
        // An offline save still finishes the screen but stores the row with sync false and uploads
        // nothing.
        assertFalse(stored().sync)
        assertFalse(served().contains("Lumen Cytometry"))
        connectivity.setActiveNetworkInfo(online)
        // single() requires exactly one request queued under LeadProfileSyncWorker.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("LeadProfileSyncWorker").get().single()
        // The test driver marks that request's constraints met, so the synchronous executor runs
        // it now.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)
        // The row turns synced only after the work has uploaded it.
        waitFor { stored().sync }
        assertTrue(served(), served().contains("Lumen Cytometry"))
    }
}
