package com.velnevio.mydefaultpname.whoswho

import android.provider.ContactsContract
import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.UniversalSearchActivity
import com.velnevio.mydefaultpname.home.BrickWallStart
import com.velnevio.mydefaultpname.whoswho.ui.WhoDetailsActivity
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
class WhoDetailsActivityTest {

    /** A person the home's search finds opens their details; action 39 adds them to the contacts once. */
    @Test
    fun aPersonFoundBySearchOpensTheirDetails() {
        val (server, home) = BrickWallStart.open()
        try {
            // The Search brick is found by its view tag inside the brickwall view, then clicked to
            // start UniversalSearchActivity.
            home.findViewById<View>(R.id.brickwall).findViewWithTag<View>("Search").performClick()
            val search = Robolectric.buildActivity(UniversalSearchActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            val results = search.findViewById<ExpandableListView>(R.id.search_results)
            // The adapter is kept so the loop below can tell, by identity, when the search has
            // replaced it with a results adapter.
            val before = results.expandableListAdapter
            search.findViewById<EditText>(R.id.search_box).setText("Sorensen")
            val end = System.currentTimeMillis() + 20_000
            while (results.expandableListAdapter === before && System.currentTimeMillis() < end) {
                // Idling for 100 ms advances the looper's clock, so work posted with a delay can
                // run. The loop stops on a new adapter or after 20 seconds.
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
                Thread.sleep(50)
            }
            // Results are grouped. The person group is taken as the first group whose first child
            // is a WhoData, wherever it sits; if none matches, first() throws and the test fails.
            val group = (0 until results.expandableListAdapter.groupCount).first { results.expandableListAdapter.getChild(it, 0) is WhoData }
            results.expandGroup(group)
            // The group is expanded first so its child has a place in the flat list. Clicking that
            // flat position opens the person.
            results.performItemClick(null, results.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0)), 0)
            val who = BrickWallStart.next(search) as WhoDetailsActivity
            assertEquals("Helga Sorensen PhD", who.findViewById<TextView>(R.id.name).text.toString())
            assertEquals("Example Microscopy Society", who.findViewById<TextView>(R.id.organization).text.toString())
            assertEquals("Denmark", who.findViewById<TextView>(R.id.country_tv).text.toString())

            who.onAction("39")
            val resolver = shadowOf(who.contentResolver)
            val wait = System.currentTimeMillis() + 20_000
            // The contacts batch may be applied after onAction returns, so the test polls for up
            // to 20 seconds for operations on ContactsContract.AUTHORITY, without idling the
            // looper.
            while (resolver.getContentProviderOperations(ContactsContract.AUTHORITY).isEmpty() && System.currentTimeMillis() < wait) {
                Thread.sleep(50)
            }
            // The person (raw contact) with name, email, city and organisation rows.
            assertEquals(5, resolver.getContentProviderOperations(ContactsContract.AUTHORITY).size)
            // The stored row for person 801 must also be flagged, so the add is recorded in the
            // app's database as well as in the contacts.
            val stored = DatabaseHelper.getInstance(who).daoFor(WhoData::class.java).queryForAll().first { it.id == "801" }
            assertTrue(stored.addedToContacts)
        } finally {
            server.stop(0)
        }
    }

    /** A person id the event does not have closes the screen. */
    @Test
    fun aPersonNotFoundClosesTheScreen() {
        val (server, home) = BrickWallStart.open()
        try {
            val intent = android.content.Intent(home, WhoDetailsActivity::class.java).putExtra("whoId", "no-such-person")
            val who = Robolectric.buildActivity(WhoDetailsActivity::class.java, intent).setup().get()
            // setup() still completes, but for an id the event lacks, the activity must already
            // have called finish() while starting.
            assertTrue(who.isFinishing)
        } finally {
            server.stop(0)
        }
    }
}
