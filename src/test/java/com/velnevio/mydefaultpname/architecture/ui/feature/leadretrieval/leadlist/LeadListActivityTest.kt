package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist

import android.view.View
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.actions.IndexedMenuItem
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import database.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A-01 from the menu: the lead-retrieval menu item opens the lead list, which downloads the exhibitor's leads and stores them. */
@RunWith(RobolectricTestRunner::class)
class LeadListActivityTest {
    @Test
    fun menuOpensTheDownloadedLeadList() {
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val server = signInExhibitor()
        try {
            IndexedMenuItem(8).createClickListener().onClick(View(app))
            val screen = Robolectric.buildActivity(LeadListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            waitFor { screen.viewModel.leadArrayList.value?.successData != null }
            assertEquals(2, screen.leadListView.adapter!!.itemCount)
            assertEquals(2L, DatabaseHelper.getInstance(app).daoFor(LeadEntity::class.java).countOf())
        } finally {
            server.stop(0)
        }
    }

    /** typed search text narrows the rows to the matching leads; clearing it shows them all again. */
    @Test
    fun searchNarrowsAndClears() {
        val server = signInExhibitor()
        try {
            val screen = Robolectric.buildActivity(LeadListActivity::class.java).setup().get()
            waitFor { screen.viewModel.leadArrayList.value?.successData != null }
            screen.edtSearch.setText("tanaka")
            waitFor { screen.leadListView.adapter!!.itemCount == 1 }
            assertEquals(1, screen.leadListView.adapter!!.itemCount)
            screen.edtSearch.setText("")
            waitFor { screen.leadListView.adapter!!.itemCount == 2 }
            assertEquals(2, screen.leadListView.adapter!!.itemCount)
        } finally {
            server.stop(0)
        }
    }

    /** Offline fallback: with no network the list shows the leads stored by the last download. */
    @Test
    fun offlineShowsTheStoredLeads() {
        val app = RuntimeEnvironment.getApplication()
        val server = signInExhibitor()
        try {
            val first = Robolectric.buildActivity(LeadListActivity::class.java).setup().get()
            waitFor { first.viewModel.leadArrayList.value?.successData != null }
            server.stop(0)
            shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
            val screen = Robolectric.buildActivity(LeadListActivity::class.java).setup().get()
            waitFor { screen.viewModel.leadArrayList.value?.successData != null }
            assertEquals(2, screen.leadListView.adapter!!.itemCount)
        } finally {
            server.stop(0)
        }
    }

    companion object {
        /** The exhibitor ravi.okafor signed in at the stand-in. */
        fun signInExhibitor(): com.sun.net.httpserver.HttpServer {
            val application = com.velnevio.mydefaultpname.EventScribeApplication.getInstance()
            android.provider.Settings.Secure.putString(application.contentResolver, "android_id", "a1b2c3d4e5f60718")
            return ProgramStart.signInAtStandIn("ravi.okafor", "booth41", "3101")
        }

        fun waitFor(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 20_000
            while (!done() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
        }
    }
}
