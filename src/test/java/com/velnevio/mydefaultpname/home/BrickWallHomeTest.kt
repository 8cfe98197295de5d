package com.velnevio.mydefaultpname.home

import android.view.View
import android.widget.TableLayout
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.ProgramStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrickWallHomeTest {

    /** B-29, D1-10: the home the program opens shows the event grid's tiles; a tile opens its menu. */
    @Test
    fun signInOpensTheWallOfTheEventGrid() {
        val (server, home) = BrickWallStart.open()
        try {
            ProgramStart.show(home)
            assertEquals(BrickWallActivity::class.java, home.javaClass)
            val wall = home.findViewById<TableLayout>(R.id.brickwall)
            assertEquals(listOf("Messages", "People", "Presentations", "Posters", "Exhibit Hall", "Social", "Search",
                "Congress Website"), ProgramStart.visibleTexts(wall))
            wall.findViewWithTag<View>("People").performClick()
            val opened = shadowOf(home).nextStartedActivity
            assertEquals("com.velnevio.mydefaultpname.MenuActivity", opened.component!!.className)
            assertEquals(1, opened.getIntExtra("menuId", 0))
        } finally {
            server.stop(0)
        }
    }
}
