package com.velnevio.mydefaultpname.background

import androidx.core.content.ContextCompat
import android.content.Intent
import com.velnevio.mydefaultpname.config.ConfigDownloaderService

/**
 * Kind 0: the config download, which starts ConfigDownloaderService (extra "eventId"); kind 1:
 * the leaderboard download. Both are due after update timer 0.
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
            // Data option 21 of AppUtils.createDownloader: the leaderboard.
            app.nav.Navigator.startDataRetrieval(21, handler.eventInfo.appEventID)
        }
    }
}
