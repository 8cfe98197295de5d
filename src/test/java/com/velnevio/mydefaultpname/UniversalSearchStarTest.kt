package com.velnevio.mydefaultpname

import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import com.velnevio.mydefaultpname.sync.SyncData
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.home.BrickWallStart
import com.velnevio.mydefaultpname.posters.PosterData
import database.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class UniversalSearchStarTest {

    /** In the universal search the home opens, a found poster's star bookmarks it, and the change reaches the stand-in. */
    @Test
    fun foundPostersStarQueuesItsPush() {
        val (server, home) = BrickWallStart.open()
        try {
            home.findViewById<View>(R.id.brickwall).findViewWithTag<View>("Search").performClick()
            val search = Robolectric.buildActivity(UniversalSearchActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            val results = search.findViewById<ExpandableListView>(R.id.search_results)
            val before = results.expandableListAdapter
            search.findViewById<EditText>(R.id.search_box).setText("neurons")
            val db = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication())
            // Re-reads the sync table on each call, so it can be polled: true once a row for item
            // 301 is marked synced "1".
            val pushed = { db.daoFor(SyncData::class.java).queryForEq("dataId", "301").any { it.synced == "1" } }
            val end = System.currentTimeMillis() + 20_000
            // There is no sleep here; each pass runs up to 100 ms of main-looper time until the
            // adapter object changes.
            while (results.expandableListAdapter === before && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            }
            val adapter = results.expandableListAdapter
            // single throws unless exactly one group has a poster as its first child.
            val posters = (0 until adapter.groupCount).single { adapter.getChild(it, 0) is PosterData }
            adapter.getChildView(posters, 0, false, null, results).findViewById<View>(R.id.row_bookmarked_iv).performClick()
            assertEquals("1", db.daoFor(PosterData::class.java).queryForEq("posterID", "301").single().bookmarked)
            // The push gets its own 20 s past the search deadline, so it is given at most 40 s
            // from typing.
            while (!pushed() && System.currentTimeMillis() < end + 20_000) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            assertEquals(true, pushed())
        } finally {
            server.stop(0)
        }
    }
}
