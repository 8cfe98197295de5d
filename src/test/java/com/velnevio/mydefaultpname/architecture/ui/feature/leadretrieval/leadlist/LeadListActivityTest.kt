/*
 * Tests the lead list of an exhibitor whose leads come from a local server holding two leads,
 * accounts 201 and 202. Each test signs in with signInExhibitor and opens LeadListActivity, from a
 * menu click or directly, then waits until the view model has lead data. It then inspects the
 * adapter, the stored LeadEntity rows or the started intents, and a finally block stops the
 * server. Rows are read by binding a fresh view holder by hand, not from laid-out children. The
 * companion's helpers are also used by LeadEditActivityTest.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.actions.MenuClickListener
import com.velnevio.microscopy.R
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

/** From the menu, the lead-retrieval menu item opens the lead list, which downloads the exhibitor's leads and stores them. */
@RunWith(RobolectricTestRunner::class)
class LeadListActivityTest {
    @Test
    fun menuOpensTheDownloadedLeadList() {
        val app = RuntimeEnvironment.getApplication()
        // The synchronous test WorkManager is set up before sign-in, so any work queued while the
        // list opens runs at once.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val server = signInExhibitor()
        try {
            // The listener made by IndexedMenuItem(8) starts the list; the activity is built from
            // the intent it started.
            IndexedMenuItem(8).createClickListener().onClick(View(app))
            val screen = Robolectric.buildActivity(LeadListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            waitFor { screen.viewModel.leadArrayList.value?.successData != null }
            // Two rows shown and two rows stored match the two leads the server returns.
            assertEquals(2, screen.leadListView.adapter!!.itemCount)
            assertEquals(2L, DatabaseHelper.getInstance(app).daoFor(LeadEntity::class.java).countOf())
        } finally {
            server.stop(0)
        }
    }

    /** Typed search text narrows the rows to the matching leads; clearing it shows them all again. */
    @Test
    fun searchNarrowsAndClears() {
        val server = signInExhibitor()
        try {
            // Built without an intent, unlike the menu-opened screens.
            val screen = Robolectric.buildActivity(LeadListActivity::class.java).setup().get()
            waitFor { screen.viewModel.leadArrayList.value?.successData != null }
            // Lower-case tanaka matches one capitalised name, so the search ignores case at least
            // for this input.
            screen.edtSearch.setText("tanaka")
            // The filter may apply asynchronously, so the count is awaited before the assertion.
            waitFor { screen.leadListView.adapter!!.itemCount == 1 }
            assertEquals(1, screen.leadListView.adapter!!.itemCount)
            // An empty query brings back every row.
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
            // With the server stopped and the network removed, the second screen can only show
            // rows the first download stored.
            server.stop(0)
            shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
            val screen = Robolectric.buildActivity(LeadListActivity::class.java).setup().get()
            waitFor { screen.viewModel.leadArrayList.value?.successData != null }
            assertEquals(2, screen.leadListView.adapter!!.itemCount)
        } finally {
            server.stop(0)
        }
    }

    /** The Org category lists the organisations; a tapped one narrows the list to its leads, whose tap opens the profile. */
    @Test
    fun categoryValueDrillsDownToItsLeads() {
        val server = signInExhibitor()
        try {
            val screen = openFromMenu()
            // Category buttons are found by tag inside default_search_layout; tag 2 switches the
            // rows to organisation names.
            screen.findViewById<View>(R.id.default_search_layout).findViewWithTag<View>("2").performClick()
            waitFor { rows(screen) == listOf("Fjord University", "Northbay Institute") }
            assertEquals(listOf("Fjord University", "Northbay Institute"), rows(screen))
            // Row 1, the second organisation, has a single lead, so tapping it leaves one row.
            tapRow(screen, 1)
            waitFor { screen.leadListView.adapter!!.itemCount == 1 }
            assertEquals(1, screen.leadListView.adapter!!.itemCount)
            // That lead's row opens the profile for a result, with LeadAccountID 201 as the extra.
            tapRow(screen, 0)
            assertEquals("201", shadowOf(screen).nextStartedActivityForResult.intent.getStringExtra("LeadAccountID"))
        } finally {
            server.stop(0)
        }
    }

    /** Touching a side-index letter scrolls the list to the section with that title. */
    @Test
    fun sideIndexJumpsToItsSection() {
        val server = signInExhibitor()
        try {
            val screen = openFromMenu()
            // The index is sized from the laid-out column; a list shown before the first layout draws one letter.
            // Switching category and back draws it again on the laid-out screen.
            val categories = screen.findViewById<View>(R.id.default_search_layout)
            // Tag 2 and then tag 0 go to the organisation view and back to the person rows.
            categories.findViewWithTag<View>("2").performClick()
            categories.findViewWithTag<View>("0").performClick()
            // Waits for both person rows and for two index letters.
            waitFor { rows(screen) == listOf("Jonas Berg", "Mei Tanaka") && screen.sideIndex.childCount == 2 }
            val scrolled = mutableListOf<Int>()
            // This layout manager records each position passed to scrollToPositionWithOffset
            // instead of scrolling, so the jump can be checked.
            screen.leadListView.layoutManager = object : LinearLayoutManager(screen) {
                override fun scrollToPositionWithOffset(position: Int, offset: Int) { scrolled += position }
            }
            val letters = (0 until screen.sideIndex.childCount).map { screen.sideIndex.getChildAt(it) as TextView }
            assertEquals(listOf("J", "M"), letters.map { it.text.toString() })
            // ACTION_DOWN on the second letter, M, must ask for position 1, the second row, whose
            // title starts with M.
            letters[1].dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            assertEquals(listOf(1), scrolled)
        } finally {
            server.stop(0)
        }
    }

    /** Pulling the list down downloads it again (a lead dropped from the device comes back). */
    @Test
    fun pullToRefreshDownloadsAgain() {
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val server = signInExhibitor()
        try {
            val screen = openFromMenu()
            val dao = DatabaseHelper.getInstance(app).daoFor(LeadEntity::class.java)
            // Deletes lead 202 from the device only; the server still holds it.
            dao.delete(dao.queryForEq("accountID", "202"))
            // The refresh listener is read from SwipeRefreshLayout's private mListener field and
            // called directly, in place of a pull gesture.
            val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            (listener.get(screen.pullToRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            // Done once the deleted lead is stored again and the refresh spinner has stopped.
            waitFor { dao.countOf() == 2L && !screen.pullToRefresh.isRefreshing }
            assertEquals(2L, dao.countOf())
            assertEquals(2, screen.leadListView.adapter!!.itemCount)
        } finally {
            server.stop(0)
        }
    }

    /** A lead's profile opened from its row; on return the row shows the lead as stored now. */
    @Test
    fun returnFromProfileRefreshesTheRow() {
        val app = RuntimeEnvironment.getApplication()
        val server = signInExhibitor()
        try {
            val screen = openFromMenu()
            tapRow(screen, 1)
            val opened = shadowOf(screen).nextStartedActivityForResult.intent
            assertEquals("201", opened.getStringExtra("LeadAccountID"))
            val dao = DatabaseHelper.getInstance(app).daoFor(LeadEntity::class.java)
            // Renames the stored lead while the profile is open, so only a reload from the
            // database can show the new name.
            dao.update(dao.queryForEq("accountID", "201").single().apply { fulln2 = "Mei Tanaka-Sato" })
            // Delivers RESULT_OK with LeadAccountID 201 to the list as the answer to the profile
            // request.
            shadowOf(screen).receiveResult(opened, android.app.Activity.RESULT_OK, Intent().putExtra("LeadAccountID", "201"))
            waitFor { rows(screen).contains("Mei Tanaka-Sato") }
            assertEquals(listOf("Jonas Berg", "Mei Tanaka-Sato"), rows(screen))
        } finally {
            server.stop(0)
        }
    }

    /**
     * The helpers live in a companion object so LeadEditActivityTest can call signInExhibitor and
     * import waitFor.
     */
    companion object {
        /** The exhibitor ravi.okafor signed in at the stand-in. */
        fun signInExhibitor(): com.sun.net.httpserver.HttpServer {
            val application = com.velnevio.mydefaultpname.EventScribeApplication.getInstance()
            // android_id is set in Settings.Secure before sign-in, so anything reading the device
            // id during sign-in sees this value.
            android.provider.Settings.Secure.putString(application.contentResolver, "android_id", "a1b2c3d4e5f60718")
            // Returns the running server; the caller must stop it.
            return ProgramStart.signInAtStandIn("ravi.okafor", "booth41", "3101")
        }

        /** The lead list as the home menu's lead item opens it, once its leads are shown. */
        fun openFromMenu(): LeadListActivity {
            val app = RuntimeEnvironment.getApplication()
            // MenuClickListener(3) starts the lead list; the screen is built from the intent it
            // started and returned once its data is loaded.
            MenuClickListener(3).onClick(View(app))
            val screen = Robolectric.buildActivity(LeadListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            waitFor { screen.viewModel.leadArrayList.value?.successData != null }
            return screen
        }

        /**
         * Creates a view holder of view type 0 and binds it to position, so a row's text is read
         * without laying out the RecyclerView; the adapter must be a LeadListAdapter.
         */
        private fun rowAt(screen: LeadListActivity, position: Int): TextView {
            val adapter = screen.leadListView.adapter as LeadListAdapter
            return adapter.createViewHolder(screen.leadListView, 0).also { adapter.bindViewHolder(it, position) }.text
        }

        /**
         * The text of every row, in adapter order.
         */
        fun rows(screen: LeadListActivity) = (0 until screen.leadListView.adapter!!.itemCount).map { rowAt(screen, it).text.toString() }

        fun tapRow(screen: LeadListActivity, position: Int) {
            // Clicks the freshly bound row view, so the click handling set up at bind time runs as
            // on a tap.
            rowAt(screen, position).performClick()
        }

        /**
         * Checks done up to about 20 s, idling the main looper and sleeping 20 ms between checks.
         * It returns quietly on timeout, so callers assert afterwards to fail on it.
         */
        fun waitFor(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 20_000
            while (!done() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
        }
    }
}
