package com.velnevio.mydefaultpname.login

import bookmarks.BookmarkStore
import com.sun.net.httpserver.HttpServer
import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.container.ContainerInfoHandler
import com.velnevio.mydefaultpname.presentations.ParamMap
import eventserver.EventServer
import network.XmlRequestQueue
import org.robolectric.RuntimeEnvironment
import java.nio.file.Files
import java.nio.file.Paths

/** The sign-in tests' device: the stand-in server on loopback, the app pointed at it, and (optionally) the event's container loaded. */
object SignInStandIn {
    fun start(loadEvent: String?): HttpServer {
        val server = EventServer.start(0, Paths.get("stubs/server/data"), Files.createTempFile("pushes", ".txt"))
        l_2.G("eventServerUrl", "http://127.0.0.1:${server.address.port}")
        if (loadEvent != null) {
            val url = "https://www.conference-app.example/app/containers/ContainerInfo2019-01.asp?ContainerID=$loadEvent&h=2&source=android"
            XmlRequestQueue.INSTANCE.forUrl(url).fetch(url, ContainerInfoHandler(RuntimeEnvironment.getApplication(), loadEvent), null)
            l_2.G("loadedEventID", loadEvent)
        }
        return server
    }

    /** The event's app entry as stored on the device. */
    fun storedApp(eventId: String): AppInfo? {
        val params = ParamMap()
        params.put("eventID", eventId)
        return BookmarkStore(RuntimeEnvironment.getApplication(), 2).k(params) as AppInfo?
    }
}
