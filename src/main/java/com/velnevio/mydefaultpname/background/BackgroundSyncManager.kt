package com.velnevio.mydefaultpname.background

import android.content.Context
import android.content.Intent
import app.sync.queue.OrmDataStore
import com.velnevio.mydefaultpname.config.ConfigInfo

/**
 * Shared by the background downloads of one event (the worker names it SharedHandler): the
 * context, the event's config and the store of its BackgroundLog rows.
 */
class BackgroundSyncManager {
    lateinit var context: Context

    lateinit var eventConfigInfo: ConfigInfo

    /** The store of the event's BackgroundLog rows; a finished run stamps its row there. */
    lateinit var backgroundLogDataStore: OrmDataStore

    /** The event's config, as the downloaders read it. */
    val eventInfo: ConfigInfo
        get() = eventConfigInfo

    companion object {
        /** Extra holding the event id a download service works for. */
        const val EXTRA_EVENT_ID = "eventIdExtra"

        /** Extra holding which download a service is asked for. */
        const val EXTRA_DOWNLOAD_KIND = "downloadKindExtra"

        /** An intent starting the given download service for the event, asking for download kind. */
        @JvmStatic
        fun createServiceIntent(context: Context, service: Class<*>, eventId: String?, kind: Int): Intent =
            Intent(context, service)
                .putExtra(EXTRA_EVENT_ID, eventId)
                .putExtra(EXTRA_DOWNLOAD_KIND, kind)

        /** True once at least updateTimer ms have passed since the last download. */
        @JvmStatic
        fun isUpdateDue(lastDownloadedTimestamp: Long, updateTimer: Long): Boolean =
            System.currentTimeMillis() - lastDownloadedTimestamp >= updateTimer
    }
}
