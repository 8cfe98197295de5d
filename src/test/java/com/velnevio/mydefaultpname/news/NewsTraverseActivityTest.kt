/*
 * Walks from the home screen through the news list into the reader. It steps through two items
 * with the Previous and Next buttons and checks which item is shown each time, reading the first
 * visible text of the reader.
 */
package com.velnevio.mydefaultpname.news

import android.view.View
import android.widget.Button
import android.widget.ListView
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.home.BrickWallStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewsTraverseActivityTest {

    /** A tapped news item opens the reader at it; previous and next step through the items and stop at either end. */
    @Test
    fun theReaderStepsThroughTheNews() {
        val (server, home) = BrickWallStart.open()
        // The server is stopped as soon as the home screen opens, so the list and reader below
        // work only from data already stored.
        server.stop(0)
        app.actions.NewsClickListener().onClick(home.findViewById<View>(R.id.brickwall))
        val list = BrickWallStart.next(home) as NewsSearchActivity
        val rows = list.findViewById<ListView>(R.id.news_list)
        assertEquals(listOf("2026-05-05", "2026-05-04"), (0 until rows.adapter.count).map { rows.adapter.getItem(it) })
        // Position 1 is the older item, 2026-05-04, so the reader opens at the second and last of
        // the two items.
        rows.performItemClick(null, 1, 1)
        val reader = BrickWallStart.next(list) as NewsTraverseActivity
        fun shown() = ProgramStart.visibleTexts(reader.window.decorView).first()
        assertEquals(listOf("2026-05-04", "Previous", "Next"), ProgramStart.visibleTexts(reader.window.decorView).take(3))
        val (previous, next) = listOf("Previous", "Next").map { label ->
            val found = java.util.ArrayList<View>()
            reader.window.decorView.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT)
            found.first() as Button
        }
        // At the last item Next keeps it shown. Previous then moves to index 0, and a further
        // Previous stays there.
        next.performClick()
        assertEquals("2026-05-04", shown())
        previous.performClick()
        assertEquals("2026-05-05", shown())
        assertEquals(0, reader.currentIndex)
        previous.performClick()
        assertEquals("2026-05-05", shown())
        next.performClick()
        assertEquals("2026-05-04", shown())
    }
}
