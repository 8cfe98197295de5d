/*
 * Tests LmsHomeActivity under Robolectric against a local server that ProgramStart.signInAtStandIn
 * starts and signs in to for each test; @After stops it. One test stores a Brickwall grid as JSON
 * and checks the tile tags, the menuId extra a tap sends and the loading view hiding. Another
 * starts with no grid, waits for the download to store one for event 20689, then opens the screen
 * again to see its tiles. The last stores a session timeout and an older last login and expects
 * the login screen. waitUntil pumps the main looper while the background grid read finishes.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.lms.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import com.google.gson.Gson
import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.login.LmsLoginActivity
import com.velnevio.mydefaultpname.home.HomeScreenGrid
import database.DatabaseHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The LMS home: the stored "Brickwall" grid as tiles, their taps, its loading state, the re-login rule. */
@RunWith(RobolectricTestRunner::class)
class LmsHomeActivityTest {
    /**
     * JUnit builds a new test instance per test, so this initialiser gives every test its own
     * signed-in server, and stop() ends it afterwards.
     */
    private val server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
    @After
    fun stop() = server.stop(0)

    @Test
    fun storedGridShowsTilesThatOpenTheirWidget() {
        // The home grid as the event's grid download stores it.
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).daoFor(HomeScreenGrid::class.java).create(
            Gson().fromJson("""{"appEventID":"20689","gridType":"Brickwall","widgetsCollection":[
                {"title":"My courses","action":3,"accessLevel":"Premium"},{"title":"Certificates","action":4}]}""",
                HomeScreenGrid::class.java))
        val activity = Robolectric.buildActivity(LmsHomeActivity::class.java).setup().get()
        val loading = activity.findViewById<View>(R.id.lms_home_webViewLoading)
        // Right after setup the background read has not posted its result yet, so the loading view
        // is still visible.
        assertEquals(View.VISIBLE, loading.visibility)
        waitUntil { activity.findViewById<TableLayout>(R.id.brickwall).childCount > 0 }
        val row = activity.findViewById<TableLayout>(R.id.brickwall).getChildAt(0) as ViewGroup
        // Both tiles land in the first row, in the same order as widgetsCollection, and each
        // tile's tag is its title.
        assertEquals(listOf("My courses", "Certificates"), (0 until row.childCount).map { row.getChildAt(it).tag })

        row.getChildAt(0).performClick()
        // A tile opens the menu of its action.
        assertEquals(3, shadowOf(activity).nextStartedActivity.getIntExtra("menuId", 0))
        // The loading view hides only after a delayed step, so the looper clock is advanced by 2.5
        // s before its visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertEquals(View.INVISIBLE, loading.visibility)
    }

    /** With no grid stored the screen starts the grid download, which stores the LMS grid; opened again it shows its tiles. */
    @Test
    fun noGridDownloadsItAndTheNextOpenShowsTheTiles() {
        val activity = Robolectric.buildActivity(LmsHomeActivity::class.java).setup().get()
        val loading = activity.findViewById<View>(R.id.lms_home_webViewLoading)
        // With no grid stored, no tiles will appear, so the test waits for the loading view to
        // hide instead.
        waitUntil { loading.visibility == View.INVISIBLE }
        assertEquals(0, activity.findViewById<TableLayout>(R.id.brickwall).childCount)
        assertEquals(View.INVISIBLE, loading.visibility)
        val grids = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).daoFor(HomeScreenGrid::class.java)
        // The download runs after the screen has shown its empty state, so the test polls the
        // table until a grid row for event 20689 exists.
        waitUntil { grids.queryForEq("appEventID", "20689").isNotEmpty() }
        val again = Robolectric.buildActivity(LmsHomeActivity::class.java).setup().get()
        // The second screen reads the grid the download stored, so its tiles differ from the JSON
        // grid used in the other test.
        waitUntil { again.findViewById<TableLayout>(R.id.brickwall).childCount > 0 }
        val row = again.findViewById<TableLayout>(R.id.brickwall).getChildAt(0) as ViewGroup
        assertEquals(listOf("Courses", "Poster Sessions"), (0 until row.childCount).map { row.getChildAt(it).tag })
    }

    @Test
    fun sessionOlderThanItsTimeoutSendsBackToSignIn() {
        l_2.p().edit().putInt("lmsSessionTimeout", 60).apply()
        // The stored timeout is 60 and the last login is set to 61 000 ms before now, one second
        // past 60 s, so the session counts as older than its timeout.
        l_2.F(System.currentTimeMillis() - 61_000, "lmsLastLogin")
        val activity = Robolectric.buildActivity(LmsHomeActivity::class.java).setup().get()
        assertEquals(LmsLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The screen starts the login screen and also finishes itself, so going back does not
        // return to an expired home.
        assertTrue(activity.isFinishing)
    }

    /** The grid is read on a background thread: runs the main looper until its answer shows. */
    private fun waitUntil(shown: () -> Boolean) {
        // The loop allows up to 500 rounds with a 20 ms sleep each, so about 10 s. If the
        // condition never holds it returns quietly, and the following assertions report the
        // failure.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shown()) return
            Thread.sleep(20)
        }
    }
}
