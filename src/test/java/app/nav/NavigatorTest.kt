/*
 * Calls Navigator's entry points from a bare Activity and reads the intent each one started
 * through Robolectric's shadow. Some tests then build the target activity from that intent to see
 * what it does with the extras. Both openUrl cases use webScreenShown, which polls the web view
 * until the expected effect appears. recordReport is checked through the rows stored for its data
 * type.
 */
package app.nav

import android.app.Activity
import android.webkit.WebView
import com.velnevio.mydefaultpname.WebviewActivity
import com.velnevio.mydefaultpname.messages.MessageSearchActivity
import com.velnevio.mydefaultpname.settings.SettingsActivity
import app.sync.queue.OrmDataStore
import com.velnevio.mydefaultpname.reporting.ReportingData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NavigatorTest {

    /**
     * JUnit makes a new test instance per test method, so each test gets a freshly built launching
     * activity.
     */
    private val home: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun openUrlShowsTheUrlOnTheWebScreen() {
        Navigator.openUrl(home, "https://example.org/page")
        // nextStartedActivity takes the intent off the shadow's queue, so each test reads it once.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(WebviewActivity::class.java.name, started.component!!.className)
        val web = webScreenShown(started) { shadowOf(it).lastLoadedUrl != null }
        assertEquals("https://example.org/page", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun openUrlWithoutNetworkSaysItCannotConnect() {
        // A null active network puts the device offline. The web screen then shows the connection
        // error toast and loads no URL.
        shadowOf(home.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        Navigator.openUrl(home, "https://example.org/page")
        val web = webScreenShown(shadowOf(home).nextStartedActivity) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(home.getString(com.velnevio.microscopy.R.string.error_connecting_to_server), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(web).lastLoadedUrl)
    }

    /** Starts the web screen of [started] and waits (at most ten seconds) until [done]; its web view. */
    private fun webScreenShown(started: android.content.Intent, done: (WebView) -> Boolean): WebView {
        val screen = Robolectric.buildActivity(WebviewActivity::class.java, started).setup().get()
        val web = screen.findViewById<WebView>(com.velnevio.microscopy.R.id.webview)
        // On timeout the web view is still returned, and the caller's assertion reports the
        // failure.
        val end = System.currentTimeMillis() + 10_000
        while (!done(web) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        return web
    }

    @Test
    fun openSettingsOpensTheSettingsScreenOnTheSection() {
        Navigator.openSettings(home, 0)
        val started = shadowOf(home).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(SettingsActivity::class.java, started).setup().get()
        // The section passed to openSettings, 0, comes back on the built settings screen.
        assertEquals(0, screen.section)
    }

    @Test
    fun openMessagesOpensTheMessageList() {
        Navigator.openMessages(home)
        val started = shadowOf(home).nextStartedActivity
        assertEquals(MessageSearchActivity::class.java.name, started.component!!.className)
        // There is no assertion here; the test passes if the message list screen builds from the
        // intent without throwing.
        Robolectric.buildActivity(MessageSearchActivity::class.java, started).setup()
    }

    @Test
    fun repeatedReportsAreCountedOnOneRow() {
        // Two identical reports, with the same event, data ID and type, are expected to merge into
        // one row whose extraData counts them as "2".
        repeat(2) {
            Navigator.recordReport(ReportingData().apply { appEventID = "3101"; dataId = "n/a"; dataType = "MainScreenAdClicks" })
        }
        val rows = OrmDataStore(home.applicationContext, 1).z(mapOf("dataType" to "MainScreenAdClicks"))
        assertEquals(1, rows.size)
        assertEquals("2", (rows[0] as ReportingData).extraData)
    }
}
