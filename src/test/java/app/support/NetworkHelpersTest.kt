/*
 * Tests AppHelpers' URL probes and ChatSelectorFunction against an EventServer that serves the
 * stubs/server/data directory. Before each test, startServer starts the server and stores its
 * address under eventServerUrl. After each test, stopServer removes that entry and then stops the
 * server, so the stored URL never names a server that is already down. The probes are checked
 * against a marker that is on the fetched page, one that is not, and an address with no listener.
 */
package app.support

import app.chat.modules.ChatSelectorFunction
import chatevents.BaseChatEvent
import com.sun.net.httpserver.HttpServer
import com.twitter.sdk.android.tweetui.l_2
import eventserver.EventServer
import io.getstream.chat.android.client.socket.p0_2
import io.getstream.chat.android.models.Message
import java.nio.file.Paths
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A GET body containing the marker counts as success; the connection check goes through the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class NetworkHelpersTest {
    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, and the next line reads the chosen port back
        // from server.address.
        server = EventServer.start(0, Paths.get("stubs/server/data"))
        l_2.p().edit().putString("eventServerUrl", "http://127.0.0.1:${server.address.port}").commit()
    }

    @After
    fun stopServer() {
        l_2.p().edit().remove("eventServerUrl").commit()
        server.stop(0)
    }

    @Test
    fun connectionCheckPageHoldsTheMarker() {
        assertTrue(AppHelpers.urlContains("http://connection-check.example/ConnectionCheck.html", "Brindlemoor"))
        assertFalse(AppHelpers.urlContains("http://connection-check.example/ConnectionCheck.html", "Not-on-the-page"))
    }

    @Test
    fun unreachableUrlIsNoSuccess() {
        // Port 1 on the loopback address is expected to have no listener, so the probe must return
        // false instead of throwing.
        assertFalse(AppHelpers.urlContains("http://127.0.0.1:1/ConnectionCheck.html", "Brindlemoor"))
    }

    @Test
    fun rackSpaceProbeStoresTheCheckTime() {
        // The key is removed first, so any positive value read back with the default 0 can only
        // have been written by this probe.
        l_2.p().edit().remove("rackSpaceCheck").commit()
        assertTrue(AppHelpers.isRackSpaceReachable())
        assertTrue(l_2.p().getLong("rackSpaceCheck", 0L) > 0L)
    }

    @Test
    fun connectingEventReachesSocketListeners() {
        val socket = p0_2()
        val seen = ArrayList<BaseChatEvent>()
        socket.a.add { seen.add(it) }
        ChatSelectorFunction(20).invoke(socket)
        // Selector 20 must deliver exactly one event, connection.connecting, to the listener added
        // to socket.a.
        assertEquals(listOf("connection.connecting"), seen.map { it.eventValue() })
    }

    @Test
    fun messageSelectorsKeepListedMessages() {
        assertTrue(ChatSelectorFunction(5).invoke(Message(type = "system")) as Boolean)
        assertFalse(ChatSelectorFunction(5).invoke(Message(type = "error")) as Boolean)
        // Selector 5 keeps or drops a message by its type, while selector 3 keeps a regular
        // message only when deletedAt is set.
        assertTrue(ChatSelectorFunction(3).invoke(Message(type = "regular", deletedAt = Date())) as Boolean)
        assertFalse(ChatSelectorFunction(3).invoke(Message(type = "regular")) as Boolean)
    }
}
