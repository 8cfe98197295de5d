/*
 * Robolectric tests of EventScribeApplication. The first shows that its conference, account and
 * app info come from stored rows only after l_2.C is called with an event and client id. The
 * second shows that its shared HTTP client sends a request for the placeholder host to the server
 * named in the eventServerUrl preference.
 */
package com.velnevio.mydefaultpname

import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.config.ConfigInfo
import database.DatabaseHelper
import eventserver.EventServer
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class EventScribeApplicationTest {

    @Test
    fun loadedEventComesFromTheStoredRowsOfTheEventTheAppLoads() {
        val helper = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication())
        helper.daoFor(AppInfo::class.java).create(AppInfo().apply { eventID = "3101"; clientID = "77" })
        helper.daoFor(ConfigInfo::class.java).create(ConfigInfo().apply { appEventID = "3101" })
        helper.daoFor(AccountDetails::class.java).create(AccountDetails().apply { appEventID = "3101"; accountID = "9001" })

        // Even though rows exist, nothing is loaded until l_2.C runs.
        assertNull(EventScribeApplication.getConference())
        l_2.C("3101", "77")
        assertEquals("3101", EventScribeApplication.getConference().eventId)
        assertEquals("9001", EventScribeApplication.getAccount().accountID)
        assertEquals("3101", EventScribeApplication.getAppInfo().appEventID)

        // Event 4000 has no account row, so loading it must clear the account and must not keep
        // 9001 from the previous event.
        l_2.C("4000", "77")
        assertNull(EventScribeApplication.getAccount())
    }

    @Test
    fun theServerSettingSendsPlaceholderHostsToTheGivenServer() {
        val server = EventServer.start(0, Paths.get("stubs/server/data"))
        try {
            l_2.p().edit().putString("eventServerUrl", "http://127.0.0.1:${server.address.port}").apply()
            // The request names the placeholder host, and the marker in the body shows that the
            // local stub server answered it.
            val request = Request.Builder().url("https://www.conference-app.example/ConnectionCheck.html").build()
            EventScribeApplication.httpClient.newCall(request).execute().use { response ->
                assertTrue(response.body!!.string().contains("Brindlemoor"))
            }
        } finally {
            // The server is stopped in finally, so a failing assertion still frees the port.
            server.stop(0)
        }
    }
}
