package com.velnevio.mydefaultpname

import android.widget.EditText
import android.widget.ExpandableListView
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.home.BrickWallStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class UniversalSearchTest {

    /** B-07: the home's search tile opens the universal search, which finds the stored items grouped by kind. */
    @Test
    fun searchFromTheHomeFindsStoredItemsByKind() {
        val (server, home) = BrickWallStart.open()
        try {
            home.findViewById<android.view.View>(R.id.brickwall).findViewWithTag<android.view.View>("Search").performClick()
            val intent = shadowOf(home).nextStartedActivity
            val search = Robolectric.buildActivity(UniversalSearchActivity::class.java, intent).setup().get()
            search.findViewById<EditText>(R.id.search_box).setText("optics")
            val results = search.findViewById<ExpandableListView>(R.id.search_results)
            val end = System.currentTimeMillis() + 20_000
            while (results.expandableListAdapter == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
                Thread.sleep(50)
            }
            val adapter = results.expandableListAdapter
            val groups = (0 until adapter.groupCount).map {
                (adapter.getGroup(it) as sections.SectionHeader).title + ": " +
                    (0 until adapter.getChildrenCount(it)).map { c -> (adapter.getChild(it, c) as com.velnevio.mydefaultpname.booths.BoothData).getCompanyDisplayName(false) }
            }
            println("== groups: $groups")
            assertEquals(listOf("Exhibit Hall: [Brightfield Optics]"), groups)
        } finally {
            server.stop(0)
        }
    }
}
