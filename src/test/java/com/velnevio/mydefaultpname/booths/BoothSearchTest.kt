package com.velnevio.mydefaultpname.booths

import android.view.View
import android.widget.CheckBox
import android.widget.ExpandableListView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.velnevio.microscopy.R
import app.config.ConfigSync
import com.velnevio.mydefaultpname.MenuActivity
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.UniversalSearchActivity
import com.velnevio.mydefaultpname.booths.sponsors.BoothSponsorSearchActivity
import com.velnevio.mydefaultpname.booths.ui.ExhibitorStaffDisplayActivity
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.home.BrickWallStart
import database.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BoothSearchTest {

    /** The rows a booth list shows: section names, and each booth row's label. */
    private fun rows(list: ListView): List<String> = (0 until list.adapter.count).map {
        val item = list.adapter.getItem(it)
        if (item is String) item else list.adapter.getView(it, null, list).findViewById<TextView>(R.id.list_content).text.toString()
    }

    /** The stand-in's favourites of the signed-in account, as the app pulls them. */
    private fun favourites() = ConfigSync().apply { conference = Conference.getConference("3101") }.fetchFavorites()

    /**
     * The Exhibit Hall's Companies row opens the booth search, which lists the
     * booths' rows by name in sections; a row's star bookmarks the booth (its icons keep the ids
     * the code names), and the bookmark is pushed at once; the third tab lists the bookmarked
     * booths and is highlighted, and a row opens its booth. The booth screen's bookmark box and its
     * staff page's show one state, and the staff page marks the booth visited without
     * writing back a stale bookmark; a visit is pushed as a visit, not as a favourite.
     */
    @Test
    fun companiesListBoothRowsThatBookmarkAndOpenTheBooth() {
        assertEquals(listOf(2131231047, 2131231048, 2131231680, 2131231681), listOf(R.drawable.menu2iconfavorite,
            R.drawable.menu2iconfavoriteyellow, R.drawable.visitedgray, R.drawable.visitedgreen))
        val (server, home) = BrickWallStart.open()
        try {
            home.findViewById<View>(R.id.brickwall).findViewWithTag<View>("Exhibit Hall").performClick()
            val menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            menu.findViewById<ListView>(R.id.menu_list).performItemClick(null, 2, 2)
            val search = Robolectric.buildActivity(BoothSponsorSearchActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
            val list = search.findViewById<ListView>(R.id.booth_list)
            assertEquals(listOf("B", "Brightfield Optics", "C", "Cryo Works"), rows(list))

            list.adapter.getView(3, null, list).findViewById<View>(R.id.bookmarked).performClick()
            assertEquals("1", DatabaseHelper.getInstance(search).daoFor(BoothData::class.java).queryForEq("boothID", "42").single().bookmarked)
            ProgramStart.waitForEventDownload()
            assertEquals("ex-42", favourites())
            search.thirdTab.performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(listOf("Cryo Works"), rows(list))
            assertEquals(search.getColor(R.color.actionbar_background), search.thirdTab.currentTextColor)

            list.performItemClick(null, 0, 0)
            val opened = shadowOf(search).nextStartedActivity
            assertEquals("42", opened.getStringExtra(BoothDisplayActivity.EXTRA_BOOTH_ID))

            val booth = Robolectric.buildActivity(BoothDisplayActivity::class.java, opened).setup().get()
            val pageBookmark = booth.findViewById<CheckBox>(R.id.booth_page_bookmark)
            assertEquals(listOf(true, true), listOf(booth.bookmark.isChecked, pageBookmark.isChecked))
            booth.bookmark.performClick()
            assertEquals(false, pageBookmark.isChecked)
            ProgramStart.waitForEventDownload()
            booth.findViewById<View>(R.id.booth_page_visited).performClick()
            ProgramStart.waitForEventDownload()
            val db = DatabaseHelper.getInstance(booth)
            val stored = db.daoFor(BoothData::class.java).queryForEq("boothID", "42").single()
            assertEquals(listOf("0", "1"), listOf(stored.bookmarked, stored.visited))
            assertEquals(3, db.daoFor(com.velnevio.mydefaultpname.sync.SyncData::class.java).queryForEq("dataId", "42").count { it.synced == "1" })
            assertEquals("exv-42", favourites())
            pageBookmark.performClick()
            assertEquals(listOf(true, "1"), listOf(booth.bookmark.isChecked, db.daoFor(BoothData::class.java).queryForEq("boothID", "42").single().bookmarked))
            ProgramStart.waitForEventDownload()
            assertEquals("ex-42&exv-42", favourites())
        } finally {
            server.stop(0)
        }
    }

    /**
     * The universal search finds a booth's staff member; the row opens the staff page with
     * the member's name, title and bio and the member's booth, whose row opens the booth.
     */
    @Test
    fun boothStaffRowOpensTheStaffPage() {
        val (server, home) = BrickWallStart.open()
        try {
            home.findViewById<View>(R.id.brickwall).findViewWithTag<View>("Search").performClick()
            val search = Robolectric.buildActivity(UniversalSearchActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            val results = search.findViewById<ExpandableListView>(R.id.search_results)
            val before = results.expandableListAdapter
            search.findViewById<EditText>(R.id.search_box).setText("Okafor")
            val end = System.currentTimeMillis() + 20_000
            while (results.expandableListAdapter === before && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
                Thread.sleep(50)
            }
            val adapter = results.expandableListAdapter
            val group = (0 until adapter.groupCount).single { (adapter.getGroup(it) as sections.SectionHeader).type == 14 }
            results.expandGroup(group)
            val pos = results.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0))
            results.performItemClick(results.adapter.getView(pos, null, results), pos, 0)
            val staff = Robolectric.buildActivity(ExhibitorStaffDisplayActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()

            assertTrue(staff.findViewById<TextView>(R.id.user_name).text.startsWith("Ravi Okafor"))
            assertEquals("Application Scientist", staff.findViewById<TextView>(R.id.user_title).text.toString())
            assertEquals("Ravi runs the demo bench.", staff.findViewById<TextView>(R.id.bio_tv).text.toString())
            val booths = staff.findViewById<ListView>(R.id.exhibitor_list)
            booths.performItemClick(null, 0, 0)
            assertEquals("41", shadowOf(staff).nextStartedActivity.getStringExtra(BoothDisplayActivity.EXTRA_BOOTH_ID))
        } finally {
            server.stop(0)
        }
    }
}
