package com.velnevio.mydefaultpname.background

import androidx.core.content.ContextCompat
import android.content.Intent
import com.velnevio.mydefaultpname.config.ConfigDownloaderService
import com.velnevio.mydefaultpname.reporting.ReportingException

/**
 * Kind 0: the config download, which starts ConfigDownloaderService (extra "eventId"); kind 1:
 * the leaderboard download, for which the program holds no service yet, so it is reported. Both
 * are due after update timer 0.
 */
class LeaderboardConfigDownloader(
    private val handler: BackgroundSyncManager,
    private val log: BackgroundLog,
    private val kind: Int
) : BackgroundTask {

    override fun isDownloadDue(): Boolean =
        BackgroundSyncManager.isUpdateDue(log.lastDownloadedTimestamp, handler.eventInfo.getUpdateTimer(0))

    override fun startDownloadService() {
        if (kind == 0) {
            ContextCompat.startForegroundService(
                handler.context,
                Intent(handler.context, ConfigDownloaderService::class.java).putExtra("eventId", handler.eventInfo.appEventID)
            )
        } else {
            ReportingException("No leaderboard download service for event " + handler.eventInfo.appEventID)
        }
    }
}
