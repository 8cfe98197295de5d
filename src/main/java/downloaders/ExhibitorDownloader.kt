/*
 * Implements the background-task contract for the exhibitor download. The due check weighs the
 * log's last download time against the event's update timer at timerIndex, and starting it
 * launches a foreground service for the event.
 */
package downloaders

import androidx.core.content.ContextCompat
import com.velnevio.mydefaultpname.background.BackgroundLog
import com.velnevio.mydefaultpname.background.BackgroundSyncManager
import com.velnevio.mydefaultpname.background.BackgroundTask
import com.velnevio.mydefaultpname.booths.BoothDownloaderService

/**
 * The exhibitor (booth) download: due after update timer [timerIndex], starts
 * BoothDownloaderService (download kind 5) for the event.
 */
class ExhibitorDownloader(
    private val handler: BackgroundSyncManager,
    private val log: BackgroundLog,
    private val timerIndex: Int
) : BackgroundTask {

    /**
     * Both the log timestamp and the timer are read on each call, so a changed log affects the
     * very next check.
     */
    override fun isDownloadDue(): Boolean =
        BackgroundSyncManager.isUpdateDue(log.lastDownloadedTimestamp, handler.eventInfo.getUpdateTimer(timerIndex))

    override fun startDownloadService() {
        // Because this is started as a foreground service, the service must call startForeground
        // soon after it starts.
        ContextCompat.startForegroundService(
            handler.context,
            BackgroundSyncManager.createServiceIntent(
                handler.context, BoothDownloaderService::class.java, handler.eventInfo.appEventID, 5
            )
        )
    }
}
