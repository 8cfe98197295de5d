package com.velnevio.mydefaultpname.home

import app.network.WebServiceLoader
import callbacks.JsonResultHandler
import com.google.gson.Gson
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.conference.Conference
import download.DataDownloader
import org.xml.sax.helpers.DefaultHandler
import sync.SyncTask

/**
 * The download step for the home-screen grid of [conference] ([gridType] 0 the home grid, 1 the
 * grab-bag grid), chained before the grid image prefetch. The event's grids of that type are
 * fetched as a JSON array of [HomeScreenGrid] (the event's own and those of other app events it
 * names, such as the LMS home's) and replace the ones stored.
 */
class HomeScreenRequest(@JvmField val gridType: Int, @JvmField val conference: Conference) : DataDownloader,
    JsonResultHandler {

    /** The grid type as stored in HomeScreenGrid.gridType. */
    val gridTypeName: String
        get() = if (gridType == 0) "Brickwall" else "GrabBag"

    // The grid is read from this path on the event's server, like the other docking pulls.
    val gridUrl: String?
        get() {
            val base = conference.config?.serverUrl ?: conference.app?.serverUrl ?: return null
            return base + "/app/homeScreen/homeScreenGrid2021-01.asp?EventID=" +
                SyncTask.paramValue(conference.eventId) + "&gridType=" + gridTypeName + "&source=android"
        }

    override fun canContinue(): Boolean {
        val url = gridUrl ?: return false
        return WebServiceLoader(WebServiceLoader.KIND_JSON).load(url, DefaultHandler(), this)
    }

    override fun isReady(): Boolean = true

    override fun handle(json: String, url: String): Boolean {
        val grids = Gson().fromJson(json, Array<HomeScreenGrid>::class.java) ?: return false
        val store = HomeScreenGridDao(EventScribeApplication.instance)
        val old = store.z(mapOf("appEventID" to conference.eventId, "gridType" to gridTypeName))
        if (old.isNotEmpty()) {
            store.dao.delete(old)
        }
        for (grid in grids) {
            if (grid.appEventID == null) grid.appEventID = conference.eventId
            if (grid.gridType == null) grid.gridType = gridTypeName
            // A grid of another app event (the LMS home's) replaces the one stored for that event.
            if (grid.appEventID != conference.eventId) {
                store.dao.delete(store.z(mapOf("appEventID" to grid.appEventID, "gridType" to grid.gridType)))
            }
            store.D(grid)
        }
        // A home showing the brick wall rebuilds itself from the new grid.
        if (gridType == 0) org.greenrobot.eventbus.EventBus.getDefault().post(RefreshEvent())
        return true
    }
}
