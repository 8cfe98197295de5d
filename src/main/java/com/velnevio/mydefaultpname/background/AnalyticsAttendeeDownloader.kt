package com.velnevio.mydefaultpname.background

import androidx.core.content.ContextCompat
import android.content.Intent
import com.velnevio.mydefaultpname.service.Analytics

/**
 * Kind 1: the analytics run, which starts the Analytics service (extra "eventId"); kind 0: the
 * attendees download. Both are due after update timer 0.
 */
class AnalyticsAttendeeDownloader(
    private val handler: BackgroundSyncManager,
    private val log: BackgroundLog,
    private val kind: Int
) : BackgroundTask {

    override fun isDownloadDue(): Boolean =
        BackgroundSyncManager.isUpdateDue(log.lastDownloadedTimestamp, handler.eventInfo.getUpdateTimer(0))

    override fun startDownloadService() {
        if (kind == 1) {
            ContextCompat.startForegroundService(
                handler.context,
                Intent(handler.context, Analytics::class.java).putExtra("eventId", handler.eventInfo.appEventID)
            )
        } else {
            // Data option 4 of AppUtils.createDownloader: the attendees.
            app.nav.Navigator.startDataRetrieval(4, handler.eventInfo.appEventID)
        }
    }
}
