/*
 * Robolectric test that walks from the home brick wall through the People menu to the speaker
 * browser, with the server stopped, so the screens rely on data already stored locally. Rows are
 * read as the items of the RecyclerSectionAdapter's config after a forced layout. The test
 * switches the grouping with the screen's first options menu item and then opens a city row.
 */
package com.velnevio.mydefaultpname.presenters.ui

import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.MenuActivity
import com.velnevio.mydefaultpname.home.BrickWallStart
import com.velnevio.mydefaultpname.recycler.RecyclerSectionAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowseSpeakersTest {

    /**
     * The list is measured and laid out at a fixed 480 by 800 so that it has view holders, which
     * findViewHolderForAdapterPosition needs later. The method returns the adapter's items, not
     * text read from views.
     */
    private fun rows(screen: BrowsePresentationSpeakersActivity): List<Any?> {
        val list = screen.findViewById<RecyclerView>(R.id.speaker_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return (list.adapter as RecyclerSectionAdapter).config.items
    }

    /**
     * The people menu's speaker bios row opens the speakers (by last name); browsing them by
     * city lists each city once, with its letter index, and a city lists its speakers.
     */
    @Test
    fun speakersBrowsedByCity() {
        val (server, home) = BrickWallStart.open()
        // The server stops right after the home screen opens, so every screen below works only
        // from what is already stored.
        server.stop(0)
        home.findViewById<View>(R.id.brickwall).findViewWithTag<View>("People").performClick()
        val menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Position 0 of the menu list is the speaker bios row.
        menu.findViewById<ListView>(R.id.menu_list).performItemClick(null, 0, 0)
        val screen = Robolectric.buildActivity(BrowsePresentationSpeakersActivity::class.java,
            shadowOf(menu).nextStartedActivity).setup().visible().get()
        assertEquals(listOf("Samir Haddad", "Paul Nguyen"), rows(screen))
        shadowOf(screen).clickMenuItem(0)
        assertEquals(listOf("Beirut", "Hanoi"), rows(screen))
        // buildIndex yields one entry per city initial, in the same order as the rows.
        assertEquals(listOf("B", "H"), screen.source!!.buildIndex().map { it.title })
        // Clicking the second city row narrows the list to that city's single speaker.
        screen.findViewById<RecyclerView>(R.id.speaker_list).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf("Paul Nguyen"), rows(screen))
    }
}
