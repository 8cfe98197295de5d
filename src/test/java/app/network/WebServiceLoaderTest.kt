/*
 * Runs WebServiceLoader in its JSON mode against a local JDK HttpServer whose /config path answers
 * with a config body holding a posterZip value. It then checks that the stored ConfigInfo row for
 * event 42 takes that value. The row count must stay at one, and the client id must be kept.
 */
package app.network

import app.config.ConfigSync
import com.sun.net.httpserver.HttpServer
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.config.ConfigInfo
import database.DatabaseHelper
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.xml.sax.helpers.DefaultHandler

@RunWith(RobolectricTestRunner::class)
class WebServiceLoaderTest {
    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        // Binding to port 0 lets the system pick a free port, which the test reads back from
        // server.address when it builds the URL.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/config") { exchange ->
            val body = """{"data":{"configInfo":{"posterZip":"http://files/posters-7.zip"}}}""".toByteArray()
            // The body length is sent in the headers before the bytes are written, so the client
            // reads exactly this JSON.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun jsonConfigDownloadReplacesTheEventConfig() {
        val app = AppInfo().apply { setEventID("42"); setClientID("7") }
        val conference = Conference(null, null, app, null)
        val dao = DatabaseHelper.getInstance(EventScribeApplication.getAppContext()).daoFor(ConfigInfo::class.java)
        // A row for event 42 and client 7 with no posterZip already exists, and the download must
        // fill it in without adding a second row.
        dao.create(ConfigInfo().apply { appEventID = "42"; appClientID = "7" })

        val url = "http://127.0.0.1:${server.address.port}/config"
        // The ConfigSync carries the conference for event 42 and client 7. load must return true
        // for the later row checks to mean anything.
        val loaded = WebServiceLoader(WebServiceLoader.KIND_JSON)
            .load(url, DefaultHandler(), ConfigSync().apply { this.conference = conference })

        assertTrue(loaded)
        val rows = dao.queryForEq("appEventID", "42")
        assertEquals(1, rows.size)
        assertEquals("http://files/posters-7.zip", rows[0].posterZip)
        assertEquals("7", rows[0].appClientID)
    }
}
