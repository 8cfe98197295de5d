/*
 * Checks the tags screen's grid span widths. The test posts seven tag names of growing length for
 * lead 702 to the server's tagPush endpoint. It then loads the lead list and opens
 * LeadActionsActivity for account 202. Once every tag is in the adapter, it reads the span size of
 * each position from the GridLayoutManager's spanSizeLookup and compares it with the expected
 * widths.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivityTest
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivityTest.Companion.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** On the tags screen each tag chip's width (of the grid's 100 columns) follows its name's length. */
@RunWith(RobolectricTestRunner::class)
class LeadTagWidthsTest {
    @Test
    fun tagChipsAreAsWideAsTheirNames() {
        val app = RuntimeEnvironment.getApplication()
        val server = LeadListActivityTest.signInExhibitor()
        try {
            // Another staff device has tagged Jonas Berg (lead 702, account 202) with names of several lengths.
            val tags = listOf("A", "Demo", "Budget", "Trade show", "Wants a quote soon", "Needs the 100x oil objective",
                "Asked for a site visit in the autumn")
            // Setting doOutput before writing makes HttpURLConnection send the request as a POST.
            val push = URL("http://127.0.0.1:${server.address.port}/app/leadRetrieval/tagPush2023-03.asp").openConnection() as HttpURLConnection
            push.doOutput = true
            // The tags are joined with commas and URL-encoded as one form value, so a tag
            // containing a comma would be split into two.
            push.outputStream.use { it.write("leadID=702&eventID=3101&tags=${URLEncoder.encode(tags.joinToString(","), "UTF-8")}".toByteArray()) }
            // Reading responseCode sends the request; the push must succeed before any screen
            // opens.
            assertEquals(200, push.responseCode)
            val list = Robolectric.buildActivity(LeadListActivity::class.java).setup().get()
            waitFor { list.viewModel.leadArrayList.value?.successData != null }
            val screen = Robolectric.buildActivity(LeadActionsActivity::class.java,
                Intent(app, LeadActionsActivity::class.java).putExtra("LeadAccountID", "202")).setup().get()
            // A missing adapter counts as zero; the wait ends when all seven tags are present.
            waitFor { (screen.tagsRecyclerView.adapter?.itemCount ?: 0) == tags.size }
            // The cast fails if the tags list is not laid out by a GridLayoutManager.
            val grid = screen.tagsRecyclerView.layoutManager as GridLayoutManager
            // Under 2 chars 16; under 5 ×5.5; under 8 ×3.8; under 13 ×3.2; to 25 ×2.9; to 30 ×2.6; longer 90.
            assertEquals(listOf(16, 22, 23, 32, 52, 73, 90), tags.indices.map { grid.spanSizeLookup.getSpanSize(it) })
        } finally {
            server.stop(0)
        }
    }
}
