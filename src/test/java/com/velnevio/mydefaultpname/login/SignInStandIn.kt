package com.velnevio.mydefaultpname.login

import bookmarks.BookmarkStore
import com.sun.net.httpserver.HttpServer
import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.container.ContainerInfoHandler
import com.velnevio.mydefaultpname.presentations.ParamMap
import eventserver.EventServer
import network.XmlRequestQueue
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowPausedAsyncTask
import java.nio.file.Files
import java.nio.file.Paths

/**
 * The sign-in tests' device: the stand-in server on loopback with the app pointed at it and, when
 * loadEvent is given, that event's container loaded. Sign-in AsyncTasks run as soon as they are
 * executed; their results are delivered when the main looper idles.
 */
class SignInStandIn(private val loadEvent: String?) : ExternalResource() {
    lateinit var server: HttpServer

    override fun before() {
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        server = EventServer.start(0, Paths.get("stubs/server/data"), Files.createTempFile("pushes", ".txt"))
        l_2.G("eventServerUrl", "http://127.0.0.1:${server.address.port}")
        if (loadEvent != null) {
            val url = "https://www.conference-app.example/app/containers/ContainerInfo2019-01.asp?ContainerID=$loadEvent&h=2&source=android"
            XmlRequestQueue.INSTANCE.forUrl(url).fetch(url, ContainerInfoHandler(RuntimeEnvironment.getApplication(), loadEvent), null)
            l_2.G("loadedEventID", loadEvent)
        }
    }

    override fun after() {
        server.stop(0)
        ShadowPausedAsyncTask.reset()
    }

    companion object {
        /** The event's app entry as stored on the device. */
        fun storedApp(eventId: String): AppInfo? {
            val params = ParamMap()
            params.put("eventID", eventId)
            return BookmarkStore(RuntimeEnvironment.getApplication(), 2).k(params) as AppInfo?
        }
    }
}
