/*
 * Opens a home screen with the server, writes one slides file and one poster file under the app's
 * files directory, and walks from settings to SearchContentActivity. It checks the per-type size
 * labels, the poster row's bookmark star, and that the delete dialog removes the file and lowers
 * the total only when confirmed. The server is stopped in finally, so a failed assertion still
 * frees it.
 */
package com.velnevio.mydefaultpname.managecontent

import android.app.AlertDialog
import android.text.format.Formatter
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import app.nav.Navigator
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.home.BrickWallStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Settings → manage downloaded content lists the kept slides and poster files; a row's star bookmarks it; a tap asks, then deletes. */
@RunWith(RobolectricTestRunner::class)
class SearchContentActivityTest {

    @Test
    fun tappingADownloadAsksThenDeletesItAndLowersTheTotal() {
        val (server, home) = BrickWallStart.open()
        try {
            val app = RuntimeEnvironment.getApplication()
            // What the slides and poster downloads leave on the device for presentation 401 and poster 301.
            val slides = File(app.filesDir, "slides/3101/401.json").apply { parentFile!!.mkdirs(); writeText("x".repeat(1000)) }
            // The two sizes differ (1000 bytes of slides, 3000 of poster), so each label can be
            // matched to the file it counts.
            val poster = File(app.filesDir, "posters/3101/301.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(3000)) }
            Navigator.openSettings(home, 0)
            val settings = BrickWallStart.next(home)
            settings.findViewById<View>(R.id.settings_manage_content).performClick()
            val screen = BrickWallStart.next(settings) as SearchContentActivity
            val posters = screen.findViewById<TextView>(R.id.manage_content_posters_size)
            assertEquals("Posters: " + Formatter.formatShortFileSize(app, 3000), posters.text.toString())
            assertEquals("Presentation slides: " + Formatter.formatShortFileSize(app, 1000),
                screen.findViewById<TextView>(R.id.manage_content_presentations_size).text.toString())

            val list = screen.findViewById<ExpandableListView>(R.id.manage_content_list)
            // Clicks the first child of the given group and expects a confirmation dialog, then
            // presses the button with the given id. It idles the main looper so the answer's
            // effects run before the caller asserts.
            fun tap(group: Int, answer: Int) {
                val pos = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0))
                list.performItemClick(list.adapter.getView(pos, null, list), pos, 0)
                val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
                assertEquals("Delete this downloaded content?", org.robolectric.Shadows.shadowOf(dialog).title.toString())
                dialog.getButton(answer).performClick()
                ShadowLooper.idleMainLooper()
            }
            // The poster row's star bookmarks the poster.
            val row = list.adapter.getView(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), null, list)
            // Group 1 holds the poster rows. The row view is built from the adapter and its star
            // is clicked directly, after which the stored poster 301 must read "1" as bookmarked.
            row.findViewById<View>(R.id.row_bookmarked_iv).performClick()
            val posterRow = database.DatabaseHelper.getInstance(app).daoFor(com.velnevio.mydefaultpname.posters.PosterData::class.java)
                .queryForEq("posterID", "301").single()
            assertEquals("1", posterRow.getBookmarked())

            // Declining must leave both the file and the 3000-byte total unchanged.
            tap(1, AlertDialog.BUTTON_NEGATIVE)
            assertTrue(poster.exists())
            assertEquals("Posters: " + Formatter.formatShortFileSize(app, 3000), posters.text.toString())

            tap(1, AlertDialog.BUTTON_POSITIVE)
            assertFalse(poster.exists())
            assertTrue(slides.exists())
            // After a confirmed delete, the poster total drops to 0 bytes and group 1 has no
            // children, while the slides file in the other group stays in place.
            assertEquals("Posters: " + Formatter.formatShortFileSize(app, 0), posters.text.toString())
            assertEquals(0, screen.adapter.getChildrenCount(1))
        } finally {
            server.stop(0)
        }
    }
}
