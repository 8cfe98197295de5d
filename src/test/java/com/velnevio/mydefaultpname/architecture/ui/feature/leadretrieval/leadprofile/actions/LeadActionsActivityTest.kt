/*
 * Checks that toggling a tag on the tags screen is saved locally and pushed. After signing in, the
 * lead list is loaded and allowed to finish before LeadActionsActivity opens for account 201. The
 * test waits for two tag rows, lays out the RecyclerView so its rows exist, taps the row at
 * position 1 and presses save. It then requires the stored tags to be "1" and synced, the screen
 * to be finishing, and the server's docking page to contain "tags":"1". The finally block stops
 * the server even when an assertion fails.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions

import android.content.Intent
import android.view.View
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivityTest
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivityTest.Companion.waitFor
import database.DatabaseHelper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** On the tags screen of Mei Tanaka (account 201, tags "1,3") a tapped tag is toggled off and the new list reaches the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LeadActionsActivityTest {
    @Test
    fun toggledTagReachesTheServer() {
        val app = RuntimeEnvironment.getApplication()
        val server = LeadListActivityTest.signInExhibitor()
        try {
            val list = Robolectric.buildActivity(LeadListActivity::class.java).setup().get()
            // The tags screen opens only after the list download has produced success data.
            waitFor { list.viewModel.leadArrayList.value?.successData != null }
            val screen = Robolectric.buildActivity(LeadActionsActivity::class.java,
                Intent(app, LeadActionsActivity::class.java).putExtra("LeadAccountID", "201")).setup().get()
            // The adapter may not be attached yet, so a missing adapter counts as zero items.
            waitFor { (screen.tagsRecyclerView.adapter?.itemCount ?: 0) == 2 }
            // Without a measure and layout pass no view holders are bound, so
            // findViewHolderForAdapterPosition would return null and the !! would throw.
            screen.tagsRecyclerView.measure(0, 0)
            screen.tagsRecyclerView.layout(0, 0, 1000, 1000)
            // The row at position 1 holds tag 3; removing it leaves "1", which the wait below
            // checks.
            screen.tagsRecyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            screen.findViewById<View>(R.id.btnSave).performClick()
            val dao = DatabaseHelper.getInstance(app).daoFor(LeadEntity::class.java)
            // The screen must finish and the row must hold tags "1" with the sync flag set before
            // the asserts run.
            waitFor { screen.isFinishing && dao.queryForEq("accountID", "201").single().let { it.tags == "1" && it.isTagsSync } }
            assertTrue(dao.queryForEq("accountID", "201").single().isTagsSync)
            assertTrue(screen.isFinishing)
            val served = java.net.URL("http://127.0.0.1:${server.address.port}/app/leadRetrieval/leadDocking2023-03.asp?eventID=3101").readText()
            assertTrue(served, served.contains("\"tags\":\"1\""))
        } finally {
            server.stop(0)
        }
    }
}
