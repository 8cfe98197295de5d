/*
 * Checks that the account-deletion worker sends exactly one POST carrying the expected form
 * fields. setUp starts a local HttpServer whose handler records each request to the deletion path
 * as "METHOD body" in posts and answers with a JSON title and message. It then passes the server's
 * address to l_2.G under eventServerUrl, stores an AppInfo row for event 100 and client 7 through
 * DatabaseHelper's DAO, and calls l_2.C("100", "7"). The test enqueues the worker as unique work,
 * polls WorkManager until the work is finished, and compares the recorded body field by field.
 */
package com.velnevio.mydefaultpname.account

import org.robolectric.RuntimeEnvironment
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.sun.net.httpserver.HttpServer
import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.mydefaultpname.apps.AppInfo
import database.DatabaseHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class AccountDeleteWorkServiceTest {
    private lateinit var server: HttpServer
    /**
     * The handler runs on the server's own thread while the test thread reads the list, so a
     * thread-safe list is used.
     */
    private val posts = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, read back later from server.address; a backlog
        // of 0 means the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/app/accounts/AccountDeleteRequest2022-01.asp") { ex ->
            posts.add(ex.requestMethod + " " + ex.requestBody.readBytes().toString(Charsets.UTF_8))
            val body = "{\"title\":\"Gone\",\"msg\":\"Deleted now.\"}".toByteArray()
            // The declared length must equal the byte count of the body, or the client may wait
            // for bytes that never come.
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        server.start()
        l_2.G("eventServerUrl", "http://127.0.0.1:${server.address.port}")
        val app = AppInfo()
        app.eventID = "100"
        app.clientID = "7"
        app.serverUrl = "https://www.conference-app.example"
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getDao(AppInfo::class.java).create(app)
        l_2.C("100", "7")
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun deletionIsPostedToTheEventServer() {
        val input = Data.Builder().putString("accountID", "5").putString("accountKey", "k5")
            .putString("accountEventID", "100").putString("accountClientID", "7").build()
        val request = OneTimeWorkRequest.Builder(AccountDeleteWorkService::class.java).setInputData(input).build()
        val wm = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        wm.enqueueUniqueWork("AccountDeleter", ExistingWorkPolicy.REPLACE, request)
        var state: WorkInfo.State? = null
        // At most 200 rounds of 50 ms each, so about 10 seconds. Each round idles the main looper
        // so that posted callbacks run, and the loop stops once the state is SUCCEEDED, FAILED or
        // CANCELLED.
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            state = wm.getWorkInfoById(request.id).get()?.state
            if (state != null && state.isFinished) break
            Thread.sleep(50)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
        assertEquals(1, posts.size)
        // The body is split on "&" into a set, so field order does not matter;
        // "AccountID=5&action=4" becomes {"AccountID=5", "action=4"}.
        val sent = posts[0].removePrefix("POST ").split("&").toSet()
        assertTrue(posts[0].startsWith("POST "))
        assertEquals(setOf("AccountID=5", "accountKey=k5", "eventID=100", "clientID=7", "action=4"), sent)
    }
}
