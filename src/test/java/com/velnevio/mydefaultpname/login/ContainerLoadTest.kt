/*
 * Checks that fetching the container-info XML for container 3101 creates the app entry for event
 * 3101. setUp starts EventServer on a free port and hands its address to l_2.G under
 * eventServerUrl. findAppInfo looks up the entry for an event ID by passing a ParamMap to
 * BookmarkStore.k. The test first asserts that no entry exists, then fetches through
 * XmlRequestQueue with a ContainerInfoHandler, and expects client ID 77 and the launchpad address
 * from the reply.
 */
package com.velnevio.mydefaultpname.login

import bookmarks.BookmarkStore
import com.sun.net.httpserver.HttpServer
import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.container.ContainerInfoHandler
import com.velnevio.mydefaultpname.presentations.ParamMap
import eventserver.EventServer
import network.XmlRequestQueue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.file.Files
import java.nio.file.Paths

/** The container step of signing in by account id: the app entry comes from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ContainerLoadTest {
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = EventServer.start(0, Paths.get("stubs/server/data"), Files.createTempFile("pushes", ".txt"))
        l_2.G("eventServerUrl", "http://127.0.0.1:${server.address.port}")
    }

    @After
    fun tearDown() = server.stop(0)

    private fun findAppInfo(eventId: String): AppInfo? {
        val params = ParamMap()
        params.put("eventID", eventId)
        // The as AppInfo? cast turns a null lookup into null but throws if the store returns some
        // other type.
        return BookmarkStore(RuntimeEnvironment.getApplication(), 2).k(params) as AppInfo?
    }

    @Test
    fun containerInfoStoresTheEventsSignInAddress() {
        assertNull(findAppInfo("3101"))
        val url = "https://www.conference-app.example/app/containers/ContainerInfo2019-01.asp?ContainerID=3101&h=2&source=android"
        // The next line reads the entry without waiting, so the test depends on the fetch being
        // fully handled by the time this call returns.
        XmlRequestQueue.INSTANCE.forUrl(url)
            .fetch(url, ContainerInfoHandler(RuntimeEnvironment.getApplication(), "3101"), null)
        val info = findAppInfo("3101")!!
        assertEquals("77", info.clientID)
        assertEquals("https://www.conference-app.example/app/launchpad/Launchpad2019-01.asp", info.launchpadUrl)
    }
}
