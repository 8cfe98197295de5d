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
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivityTest
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivityTest.Companion.waitFor
import database.DatabaseHelper
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The lead profile opened from the lead list (Mei Tanaka, account 201): its rating and notes reach the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LeadProfileActivityTest {
    private lateinit var server: HttpServer
    private lateinit var screen: LeadProfileActivity
    private lateinit var controller: org.robolectric.android.controller.ActivityController<LeadProfileActivity>
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun open() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        server = LeadListActivityTest.signInExhibitor()
        val list = Robolectric.buildActivity(LeadListActivity::class.java).setup().get()
        waitFor { list.viewModel.leadArrayList.value?.successData != null }
        controller = Robolectric.buildActivity(LeadProfileActivity::class.java,
            Intent(app, LeadProfileActivity::class.java).putExtra("LeadAccountID", "201")).setup()
        screen = controller.get()
        waitFor { screen.viewModel.profileData.value?.data != null }
        val name = screen.findViewById<TextView>(R.id.lead_profile_lead_name).text.toString()
        assertTrue(name, name.startsWith("Mei Tanaka"))
    }

    @After
    fun stop() {
        controller.pause().stop()
        server.stop(0)
    }

    private fun stored() = DatabaseHelper.getInstance(app).daoFor(LeadEntity::class.java).queryForEq("accountID", "201").single()

    private fun served() = java.net.URL("http://127.0.0.1:${server.address.port}/app/leadRetrieval/leadDocking2023-03.asp?eventID=3101").readText()

    @Test
    fun ratingReachesTheServer() {
        screen.findViewById<RatingBar>(R.id.lead_profile_lead_rating).rating = 2f
        waitFor { stored().stars == "2" }
        assertTrue(stored().isRatingSync)
        assertTrue(served(), served().contains("\"stars\":\"2\""))
    }

    /** A-08 offline, A-22/A-23: the rating is kept on the device unsynced; the queued rating sync work pushes it once online. */
    @Test
    fun offlineRatingSyncsLater() {
        val connectivity = org.robolectric.Shadows.shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java))
        val online = app.getSystemService(android.net.ConnectivityManager::class.java).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        screen.findViewById<RatingBar>(R.id.lead_profile_lead_rating).rating = 3f
        waitFor { stored().stars == "3" }
        assertTrue(!stored().isRatingSync)
        assertTrue(!served().contains("\"stars\":\"3\""))
        connectivity.setActiveNetworkInfo(online)
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("LeadRatingSyncWorker").get().single()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)
        waitFor { stored().isRatingSync }
        assertTrue(served(), served().contains("\"stars\":\"3\""))
    }

    @Test
    fun notesReachTheServer() {
        MenuClickListener(4).onClick(View(screen))
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.dialog_notes_edit_text)!!.setText("Send the 60x quote")
        dialog.findViewById<View>(R.id.dialog_notes_save)!!.performClick()
        waitFor { stored().notes == "Send the 60x quote" }
        assertTrue(stored().isNotesSync)
        assertTrue(served(), served().contains("Send the 60x quote"))
    }
}
