package com.velnevio.mydefaultpname.feed

import app.network.WebServiceLoader
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.conference.Conference
import download.DataDownloader
import sync.SyncTask
import xml.RowXmlHandler

/**
 * The download step for the [feedType] feed of [conference] (e.g. "General"), from [since] (null
 * for all items); [append] keeps the items already stored.
 */
class FeedRequest(
    @JvmField val conference: Conference,
    @JvmField val feedType: String,
    @JvmField val since: String?,
    @JvmField val append: Boolean
) : DataDownloader {

    /** Fetches the event's feed posts of [feedType] and stores them (FeedData rows, by guid). */
    override fun canContinue(): Boolean {
        val baseUrl = conference.config?.serverUrl ?: conference.app?.serverUrl ?: return false
        val url = baseUrl + "/app/activityfeed/feedDocking2017-01.asp?EventID=" +
                SyncTask.paramValue(conference.eventId) + "&ClientID=" + SyncTask.paramValue(conference.clientId) +
                "&channel=" + SyncTask.paramValue(feedType) + "&since=" + SyncTask.paramValue(since)
        val context = EventScribeApplication.getInstance()
        val handler = object : RowXmlHandler(context, conference) {
            override fun newRow(tag: String): Any = FeedData()

            override fun setRowField(item: Any, tag: String, raw: String) {
                if (tag == "timeMills") (item as FeedData).timeMills = app.support.AppUtils.decodeBase64Lenient(raw).trim().toLongOrNull() ?: 0L
                else setField(item, tag, raw)
            }
        }
        return WebServiceLoader(WebServiceLoader.KIND_JSON).load(url, handler, null)
    }

    override fun isReady(): Boolean = true
}
