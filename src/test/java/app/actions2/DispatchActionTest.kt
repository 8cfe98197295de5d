package app.actions2

import com.twitter.sdk.android.tweetui.l_2
import eventserver.EventServer
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DispatchActionTest {

    private fun intervals() = listOf("updateFrequency", "appUsersUpdateFrequency", "exhibitorsUpdateFrequency").map { l_2.p().getLong(it, -1) }

    /** The event's refresh intervals are read from the server's event info and kept in the settings. */
    @Test
    fun refreshIntervalsComeFromTheEventInfo() {
        // The stand-in's data with intervals other than the app's defaults.
        val data = Files.createTempDirectory("data").toFile()
        File("stubs/server/data").copyRecursively(data)
        val event = File(data, "event.xml")
        event.writeText(event.readText().replace("<updateFrequency>900000<", "<updateFrequency>600000<")
            .replace("<exhibitorsUpdateFrequency>3600000<", "<exhibitorsUpdateFrequency>7200000<"))
        val server = EventServer.start(0, data.toPath(), Files.createTempFile("pushes", ".txt"))
        try {
            l_2.G("eventServerUrl", "http://127.0.0.1:${server.address.port}")
            DispatchAction(3, "3101", "Bearer t").run()
            assertEquals(listOf(600000L, 300000L, 7200000L), intervals())
            // An event the server does not know gives no details: the defaults are kept.
            DispatchAction(3, "9999", "Bearer t").run()
            assertEquals(listOf(900000L, 300000L, 3600000L), intervals())
        } finally {
            server.stop(0)
        }
    }
}
