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
}
