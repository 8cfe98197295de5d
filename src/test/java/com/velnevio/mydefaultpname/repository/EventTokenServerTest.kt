/*
 * Runs the two token loaders in sequence against EventServer. It first gets the event token for
 * event 3101 and account 9001, then the chat token requested with that event token. The test
 * expects a 64-character event token, a non-empty access token, and "1" read back through l_2.r
 * under streamChats3101.
 */
package com.velnevio.mydefaultpname.repository

import com.sun.net.httpserver.HttpServer
import com.twitter.sdk.android.tweetui.l_2
import eventserver.EventServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.file.Files
import java.nio.file.Paths

/** The event token from the stand-in server is read by the app and opens the chat token. */
@RunWith(RobolectricTestRunner::class)
class EventTokenServerTest {
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = EventServer.start(0, Paths.get("stubs/server/data"), Files.createTempFile("pushes", ".txt"))
        l_2.G("eventServerUrl", "http://127.0.0.1:${server.address.port}")
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun signedInAccountGetsEventTokenThenChatToken() {
        // blockingGet holds the test thread until the loader emits its result, and rethrows if the
        // loader fails.
        val event = EventTokenLoader.loadEventToken("3101", "9001").blockingGet()
        val token = event.token!!
        // Only the length is checked, since the token's value comes from the server's data.
        assertEquals(64, token.length)
        val chat = ChatTokenLoader.loadChatToken("3101", token).blockingGet()
        assertTrue(!chat.accessToken.isNullOrEmpty())
        assertEquals("1", l_2.r("streamChats3101"))
    }
}
