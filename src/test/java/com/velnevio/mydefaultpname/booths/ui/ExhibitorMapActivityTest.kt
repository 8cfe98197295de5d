package com.velnevio.mydefaultpname.booths.ui

import android.view.View
import org.junit.Assert.assertNotNull
import app.actions.MenuItemData
import app.booth.list.ExhibitorMapFragment
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.home.BrickWallStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExhibitorMapActivityTest {

    /** C-31: the floor-plan item opens the map screen, which hosts the floor-plan map and its page ships with the app. */
    @Test
    fun floorPlanItemOpensTheMapFragment() {
        val (server, home) = BrickWallStart.open()
        try {
            MenuItemData(27).apply {
                context = home
                conference = EventScribeApplication.getConference()
                account = EventScribeApplication.getAccountDetails()
            }.createClickListener()!!.onClick(View(home))
            val map = Robolectric.buildActivity(ExhibitorMapActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            val fragment = map.supportFragmentManager.findFragmentById(R.id.map_container) as ExhibitorMapFragment
            assertNotNull(fragment.mapView)
            assertTrue(map.assets.open("exhibitor_map.html").bufferedReader().readText().contains("function setCoords()"))
        } finally {
            server.stop(0)
        }
    }
}
