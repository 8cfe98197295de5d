/*
 * Tests EventTokenLoader and ChatTokenLoader against a local HttpServer with two handlers. The
 * event-token handler records the raw query and returns token tok-1. The chat-token handler
 * records the Authorization header; while chatStatus is 200 it returns an access token, and
 * otherwise it returns an error JSON with chatStatus as the HTTP status. JUnit makes a new
 * instance for each test, so queries starts empty and chatStatus starts at 200 in both tests. The
 * second test changes chatStatus to 404 partway through to reach ChatTokenConsumer's error path.
 */
package com.velnevio.mydefaultpname.repository

import com.sun.net.httpserver.HttpServer
import com.twitter.sdk.android.tweetui.l_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class TokenLoaderTest {
    private lateinit var server: HttpServer
    private val queries = CopyOnWriteArrayList<String>()
    /**
     * A var read by the handler on each request, so changing it during a test changes the next
     * reply.
     */
    private var chatStatus = 200

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/v1/token/event") { ex ->
            queries.add(ex.requestURI.rawQuery)
            val body = "{\"token\":\"tok-1\"}".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        server.createContext("/api/v1/token/chat") { ex ->
            queries.add(ex.requestHeaders.getFirst("Authorization"))
            val body = (if (chatStatus == 200) "{\"accessToken\":\"chat-1\"}" else "{\"error\":\"Chat is off\"}").toByteArray()
            ex.sendResponseHeaders(chatStatus, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        server.start()
        l_2.G("eventServerUrl", "http://127.0.0.1:${server.address.port}")
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun eventTokenIsRequestedWithTheSaltedHashAndPosted() {
        val response = EventTokenLoader.loadEventToken("100", "5").blockingGet()
        assertEquals("tok-1", response.token)
        // SHA-256 of "100-5-" followed by the salt text, with each of the 32 bytes written as two
        // lowercase hex digits, gives 64 characters. The query must list eventId, accountId and
        // hash in that order.
        val hash = MessageDigest.getInstance("SHA-256").digest("100-5-SALT_PLACEHOLDER".toByteArray())
            .joinToString("") { "%02x".format(it) }
        assertEquals("eventId=100&accountId=5&hash=$hash", queries[0])
    }

    @Test
    fun chatTokenTurnsChatOnOrRecordsWhyNot() {
        val response = ChatTokenLoader.loadChatToken("100", "tok-1").blockingGet()
        assertEquals("chat-1", response.accessToken)
        assertEquals("Bearer tok-1", queries[0])
        assertEquals("1", l_2.r("streamChats100"))

        chatStatus = 404
        val consumer = ChatTokenConsumer("100", 2)
        // doOnError hands the failure to the consumer first, and onErrorReturnItem then swaps it
        // for an empty response so blockingGet does not throw.
        val error = ChatTokenLoader.loadChatToken("100", "tok-1").doOnError(consumer)
            .onErrorReturnItem(com.velnevio.mydefaultpname.json.model.ChatAccessTokenResponse())
        error.blockingGet()
        // After the 404 the test expects streamChats100 to read "0" and the reason to match the
        // error text of the body.
        assertEquals("0", l_2.r("streamChats100"))
        assertEquals("Chat is off", l_2.r("streamChatsErrorReason100"))
    }
}
