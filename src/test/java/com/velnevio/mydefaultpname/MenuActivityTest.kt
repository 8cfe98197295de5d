package com.velnevio.mydefaultpname

import android.view.View
import android.widget.ListView
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.home.BrickWallStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenuActivityTest {

    private fun rows(menu: MenuActivity): List<String> {
        val list = menu.findViewById<ListView>(R.id.menu_list)
        return (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
    }

    /** B-01: the home's People tile opens the people menu, built from the event's content; a row opens its list. */
    @Test
    fun peopleMenuFromTheHomeOpensItsLists() {
        val (server, home) = BrickWallStart.open()
        try {
            home.findViewById<View>(R.id.brickwall).findViewWithTag<View>("People").performClick()
            val menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            assertEquals(listOf("App Users", "Attendees", "Congress Team"), rows(menu))
            val list = menu.findViewById<ListView>(R.id.menu_list)
            list.performItemClick(null, 1, 1)
            assertEquals(com.velnevio.mydefaultpname.attendees.AttendeeSearchActivity::class.java.name,
                shadowOf(menu).nextStartedActivity.component!!.className)
        } finally {
            server.stop(0)
        }
    }

    /** B-05: the home's Posters tile opens the poster tracks, indexed by letter; a track opens the poster search on it. */
    @Test
    fun posterTracksFromTheHomeOpenThePosterSearch() {
        val (server, home) = BrickWallStart.open()
        try {
            home.findViewById<View>(R.id.brickwall).findViewWithTag<View>("Posters").performClick()
            val menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            assertEquals(listOf("E", "Electron microscopy", "L", "Live imaging"), rows(menu))
            menu.findViewById<ListView>(R.id.menu_list).performItemClick(null, 3, 3)
            val search = shadowOf(menu).nextStartedActivity
            assertEquals(com.velnevio.mydefaultpname.posters.PosterSearchActivity::class.java.name, search.component!!.className)
            assertEquals(3, search.getIntExtra("searchOption", 0))
            assertEquals("Live imaging", search.getStringExtra("posterTrack"))
        } finally {
            server.stop(0)
        }
    }
}
