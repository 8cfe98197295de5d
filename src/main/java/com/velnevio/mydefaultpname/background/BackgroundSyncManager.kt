package com.velnevio.mydefaultpname.background

import android.content.Context
import android.content.Intent
import com.velnevio.mydefaultpname.config.ConfigInfo

/** Starts the background downloads of one event, whose config is eventInfo. */
class BackgroundSyncManager(@JvmField val context: Context, @JvmField val eventInfo: ConfigInfo) {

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
