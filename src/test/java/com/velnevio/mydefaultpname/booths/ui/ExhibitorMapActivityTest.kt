/*
 * Checks that the exhibitor floor-plan screen opens from two routes: a MenuItemData built in code
 * and a booth's Locate Booth button. It also checks that the floor-plan web view receives calls
 * into the bundled exhibitor_map.html page. Each route takes the Intent the previous screen
 * started from shadowOf(...).nextStartedActivity and builds ExhibitorMapActivity from it with
 * Robolectric. The ExhibitorMapFragment is then looked up in R.id.map_container. The server from
 * BrickWallStart.open() is stopped in a finally block.
 */
package com.velnevio.mydefaultpname.booths.ui

import android.view.View
import org.junit.Assert.assertNotNull
import app.actions.MenuItemData
import app.booth.list.ExhibitorMapFragment
import app.booth.list.ExhibitorMapWebViewClient
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.home.BrickWallStart
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import android.view.ViewGroup
import android.widget.Button
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.booths.BoothDisplayActivity
import com.velnevio.mydefaultpname.booths.BoothSearchActivity
import org.robolectric.shadows.ShadowLooper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExhibitorMapActivityTest {

    /** The floor-plan item opens the map screen, which hosts the floor-plan map and its page ships with the app. */
    @Test
    fun floorPlanItemOpensTheMapFragment() {
        val (server, home) = BrickWallStart.open()
        try {
            // The item gets its context, conference and account before its listener is built. The
            // !! fails the test if createClickListener returns null, and onClick receives a fresh
            // View.
            MenuItemData(27).apply {
                context = home
                conference = EventScribeApplication.getConference()
                account = EventScribeApplication.getAccountDetails()
            }.createClickListener()!!.onClick(View(home))
            val map = Robolectric.buildActivity(ExhibitorMapActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            val fragment = map.supportFragmentManager.findFragmentById(R.id.map_container) as ExhibitorMapFragment
            // The fragment must have created its web view by the time setup() returns.
            assertNotNull(fragment.mapView)
            // Reading the asset confirms that setCoords, the function called below, is defined in
            // the page.
            assertTrue(map.assets.open("exhibitor_map.html").bufferedReader().readText().contains("function setCoords()"))
            // The loaded page gets the booths although the event sets no floor font.
            ExhibitorMapWebViewClient(fragment, java.io.File(map.cacheDir, "floor.png")).onPageFinished(fragment.mapView, "file:///android_asset/exhibitor_map.html")
            assertEquals("javascript:setCoords()", shadowOf(fragment.mapView).lastLoadedUrl)
        } finally {
            server.stop(0)
        }
    }

    /** Booth 41's Locate Booth opens the floor plan, which marks the booth once the booth screen is behind it. */
    @Test
    fun locateBoothMarksTheBoothOnTheFloorPlan() {
        val (server, home) = BrickWallStart.open()
        try {
            // Here tapThrough gets 1 as its last argument, and the screen must be a
            // BoothSearchActivity; its row 1 leads to booth 41.
            val sponsors = ProgramStart.tapThrough(home, "Exhibit Hall", 1) as BoothSearchActivity
            sponsors.list.performItemClick(null, 1, 1)
            val booth = Robolectric.buildActivity(BoothDisplayActivity::class.java, shadowOf(sponsors).nextStartedActivity).setup()
            // Walks the view tree depth first and collects every Button, however deeply nested.
            // first() throws if no button reads Locate Booth.
            fun buttons(view: View): List<Button> = (if (view is Button) listOf(view) else emptyList()) +
                if (view is ViewGroup) (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) } else emptyList()
            buttons(booth.get().window.decorView).first { it.text.toString() == "Locate Booth" }.performClick()
            val map = Robolectric.buildActivity(ExhibitorMapActivity::class.java, shadowOf(booth.get()).nextStartedActivity).setup().get()
            // The booth screen is paused and stopped, then the main looper runs 200 ms ahead. Only
            // then is the last URL checked, and it must call highlightBooth with booth id 41.
            booth.pause().stop()
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
            val fragment = map.supportFragmentManager.findFragmentById(R.id.map_container) as ExhibitorMapFragment
            assertEquals("javascript:highlightBooth(41);", shadowOf(fragment.mapView).lastLoadedUrl)
            // Confirms that the page defines the highlightBooth function the call above relies on.
            assertTrue(map.assets.open("exhibitor_map.html").bufferedReader().readText().contains("function highlightBooth(id)"))
        } finally {
            server.stop(0)
        }
    }
}
