package com.velnevio.mydefaultpname.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.LinearLayout
import android.widget.TableLayout
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.login.LmsLoginActivity
import com.velnevio.mydefaultpname.settings.SettingsActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.ProgramStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrickWallHomeTest {

    /** The home the program opens shows the event grid's tiles; a tile opens its menu. */
    @Test
    fun signInOpensTheWallOfTheEventGrid() {
        val (server, home) = BrickWallStart.open()
        try {
            ProgramStart.show(home)
            assertEquals(BrickWallActivity::class.java, home.javaClass)
            val wall = home.findViewById<TableLayout>(R.id.brickwall)
            assertEquals(listOf("Messages", "People", "Presentations", "Posters", "Exhibit Hall", "Social", "Search",
                "Chat", "Congress Website", "Education", "adView"), (0 until wall.childCount).flatMap { row -> (wall.getChildAt(row) as ViewGroup).let { tiles ->
                    (0 until tiles.childCount).map { tiles.getChildAt(it).tag } } })
            wall.findViewWithTag<View>("People").performClick()
            val opened = shadowOf(home).nextStartedActivity
            assertEquals("com.velnevio.mydefaultpname.MenuActivity", opened.component!!.className)
            assertEquals(1, opened.getIntExtra("menuId", 0))
        } finally {
            server.stop(0)
        }
    }

    /** The Messages tile lists the event's latest messages, as many as its height allows; a row opens the messages. */
    @Test
    fun messagesTileListsTheLatestMessages() {
        val (server, home) = BrickWallStart.open()
        try {
            ShadowLooper.idleMainLooper()
            val tile = home.findViewById<TableLayout>(R.id.brickwall).findViewWithTag<ViewGroup>("Messages")
            val rows = tile.getChildAt(tile.childCount - 1) as ViewGroup
            assertEquals(listOf("Welcome", "Exhibit hall open", "Poster session moved"),
                (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.messageRowTitleId).text.toString() })
            rows.getChildAt(0).performClick()
            assertEquals(com.velnevio.mydefaultpname.messages.MessageSearchActivity::class.java.name,
                shadowOf(home).nextStartedActivity.component!!.className)
        } finally {
            server.stop(0)
        }
    }

    /** The secondary menu is built from the event config's menus; its settings and LMS buttons open their screens. */
    @Test
    fun secondaryMenuButtonsOpenTheirScreens() {
        val (server, home) = BrickWallStart.open()
        try {
            val icons = home.findViewById<LinearLayout>(R.id.secondary_menu_icons)
            assertEquals(View.VISIBLE, home.findViewById<View>(R.id.secondary_menu).visibility)
            assertEquals(listOf("Settings", "Learning", "Congress Website"), (0 until icons.childCount).map { icons.getChildAt(it).contentDescription })
            icons.getChildAt(0).performClick()
            assertEquals(SettingsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
            // The LMS button opens the LMS sign-in while nobody is signed in there.
            icons.getChildAt(1).performClick()
            assertEquals(LmsLoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        } finally {
            server.stop(0)
        }
    }

    /** Back on the home, its ad tile asks the ad service, whose answer (no ad) builds the secondary menu again. */
    @Test
    fun adAnswerRebuildsTheSecondaryMenu() {
        val (server, home) = BrickWallStart.open()
        try {
            val icons = home.findViewById<LinearLayout>(R.id.secondary_menu_icons)
            icons.removeAllViews()
            val instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
            instrumentation.callActivityOnStop(home)
            instrumentation.callActivityOnRestart(home)
            instrumentation.callActivityOnStart(home)
            assertEquals(listOf("Settings", "Learning", "Congress Website"), (0 until icons.childCount).map { icons.getChildAt(it).contentDescription })
        } finally {
            server.stop(0)
        }
    }

    /** A home opened with no stored grid starts the grid's data retrieval, which stores it again; the stored grid refreshes the wall. */
    @Test
    fun noStoredGridRetrievesIt() {
        val (server, home) = BrickWallStart.open()
        try {
            val grids = HomeScreenGridDao(home)
            grids.dao.delete(grids.A())
            val again = Robolectric.buildActivity(BrickWallActivity::class.java, home.intent).setup().get()
            BrickWallStart.waitForWall(again)
            assertEquals(listOf("3101 Brickwall", "20689 Brickwall"), grids.A().map { (it as HomeScreenGrid).let { g -> "${g.appEventID} ${g.gridType}" } })
            assertEquals("People", again.findViewById<TableLayout>(R.id.brickwall).findViewWithTag<View>("People").contentDescription)
        } finally {
            server.stop(0)
        }
    }

    /** Back on the home (started again), the Messages tile's badge counts the event's unviewed notification (the stand-in's type "n" message; no chat unread). */
    @Test
    fun badgeCountsUnviewedNotifications() {
        val (server, home) = BrickWallStart.open()
        try {
            val instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
            instrumentation.callActivityOnStop(home)
            instrumentation.callActivityOnRestart(home)
            instrumentation.callActivityOnStart(home)
            val badge = home.findViewById<TableLayout>(R.id.brickwall).findViewWithTag<android.widget.TextView>("badge")
            val end = System.currentTimeMillis() + 20_000
            while (badge.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            assertEquals("1", badge.text.toString())
            assertEquals(View.VISIBLE, badge.visibility)
        } finally {
            server.stop(0)
        }
    }
}
