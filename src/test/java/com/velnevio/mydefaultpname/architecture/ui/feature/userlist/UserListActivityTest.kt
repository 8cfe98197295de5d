/*
 * Tests UserListActivity against an EventServer on a free port that serves files from
 * stubs/server/data and records pushes in a temp file. Before each test the server's real port is
 * written into the eventServerUrl preference. Typing into edtPage triggers a request for that page
 * number. The tests check the listed rows, the "Alert" dialog once the server is stopped, the
 * "Invalid Number" refusal, and that a slow reply for an earlier page does not overwrite a later
 * one. waitFor polls with a 10 s deadline and idles the main looper between checks, so results
 * posted from background threads reach the views.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.userlist

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import com.velnevio.microscopy.R
import eventserver.EventServer
import java.nio.file.Files
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The user list screen: typing a page lists that page's users; a failed call shows the "Alert" dialog. */
@RunWith(RobolectricTestRunner::class)
class UserListActivityTest {
    /**
     * Set afresh in start() before every test and stopped in stop() after it.
     */
    private lateinit var server: HttpServer

    @Before
    fun start() {
        val store = Files.createTempFile("pushed", ".txt")
        // Port 0 lets the system pick a free port, so the real port is read back from
        // server.address.
        server = EventServer.start(0, Paths.get("stubs/server/data"), store)
        // The app reads the server URL from this preference, so it must be written before the
        // activity is built.
        com.twitter.sdk.android.tweetui.l_2.p().edit()
            .putString("eventServerUrl", "http://127.0.0.1:${server.address.port}").apply()
        // The screen's view-model factory comes from the application's graph (ApplicationComponent).
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun typedPageListsItsUsersAndAFailedCallShowsAlert() {
        val activity = Robolectric.buildActivity(UserListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)

        // Typing "2" requests page 2, which the served data answers with two users.
        activity.edtPage.setText("2")
        waitFor { list.adapter!!.itemCount == 2 }
        // Robolectric runs no layout pass for this list, so it is measured and laid out by hand to
        // create its row views before getChildAt.
        list.measure(1000, 2000); list.layout(0, 0, 1000, 2000)
        val row = list.getChildAt(0)
        assertEquals("7", row.findViewById<TextView>(R.id.tvId).text.toString())
        assertEquals("erin.walsh@cryo.example", row.findViewById<TextView>(R.id.tvEmail).text.toString())
        assertEquals("Erin", row.findViewById<TextView>(R.id.tvFirstName).text.toString())
        assertEquals("Walsh", row.findViewById<TextView>(R.id.tvLastName).text.toString())

        // With the server stopped, the request for page 3 fails, which should surface as the alert
        // dialog.
        server.stop(0)
        activity.edtPage.setText("3")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Alert", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.isNotEmpty())
        // The failed call leaves the earlier two rows in place rather than clearing the list.
        assertEquals(2, list.adapter!!.itemCount)
    }

    /** A page that is not a number of at least 1 is refused ("Invalid Number") before any request. */
    @Test
    fun pageThatIsNotANumberIsRefused() {
        val activity = Robolectric.buildActivity(UserListActivity::class.java).setup().get()
        activity.edtPage.setText("x")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Invalid Number", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The adapter may never have been set when no request ran, so a null adapter counts as
        // zero rows.
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0)
    }

    /** Typing "12" asks for page 1 and then page 12; page 1's late reply does not replace page 12. */
    @Test
    fun anOlderPagesLateReplyDoesNotReplaceTheTypedPage() {
        val served = java.util.concurrent.atomic.AtomicInteger()
        // This handler answers /api/users for any page with one user whose id is the page number.
        // It holds page 1 for 1.5 s, so page 1's reply arrives after page 12's.
        server.createContext("/api/users") { exchange ->
            val page = exchange.requestURI.query.substringAfter("page=")
            if (page == "1") Thread.sleep(1500)
            val body = ("{\"page\":$page,\"per_page\":6,\"total\":1,\"total_pages\":1,\"data\":[{\"id\":$page," +
                "\"email\":\"p$page@example\",\"first_name\":\"P\",\"last_name\":\"$page\"}]}").toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
            // Counted after the body is written, so served reaching 2 means both replies,
            // including the slow page 1, have been sent.
            served.incrementAndGet()
        }
        val activity = Robolectric.buildActivity(UserListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        activity.edtPage.setText("1")
        // Setting "1" and then "12" mimics typing two digits, which fires a request for each text.
        activity.edtPage.setText("12")
        waitFor { served.get() == 2 && list.adapter!!.itemCount == 1 }
        // After both replies are sent, the looper is kept running another 500 ms, so page 1's late
        // result has time to reach the list if the screen were to apply it.
        val end = System.currentTimeMillis() + 500
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        list.measure(1000, 2000); list.layout(0, 0, 1000, 2000)
        // The single row must still be page 12's user, whose id is 12.
        assertEquals("12", list.getChildAt(0).findViewById<TextView>(R.id.tvId).text.toString())
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // The deadline turns an endless wait into a "timed out" failure after 10 s.
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
