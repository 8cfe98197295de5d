/*
 * Implements the background-task contract for the presentations download.
 * BackgroundSyncManager.isUpdateDue judges the log's last download time against update timer 2,
 * and starting it launches a foreground service for the event's presentations.
 */
package downloaders

import androidx.core.content.ContextCompat
import com.velnevio.mydefaultpname.background.BackgroundLog
import com.velnevio.mydefaultpname.background.BackgroundSyncManager
import com.velnevio.mydefaultpname.background.BackgroundTask
import com.velnevio.mydefaultpname.presentations.PresentationDownloaderService

/**
 * The presentations download: due after update timer 2, starts PresentationDownloaderService
 * (download kind 1) for the event. With [force] it is always due.
 */
class PresentationDownloader(
    private val handler: BackgroundSyncManager,
    private val log: BackgroundLog,
    private val force: Boolean
) : BackgroundTask {

    /**
     * Once force is true, the check short-circuits and reads neither the log nor the event info.
     */
    override fun isDownloadDue(): Boolean =
        force || BackgroundSyncManager.isUpdateDue(log.lastDownloadedTimestamp, handler.eventInfo.getUpdateTimer(2))

    override fun startDownloadService() {
        // Because this is started as a foreground service, the service must call startForeground
        // soon after it starts.
        ContextCompat.startForegroundService(
            handler.context,
            BackgroundSyncManager.createServiceIntent(
                handler.context, PresentationDownloaderService::class.java, handler.eventInfo.appEventID, 1
            )
        )
    }
}
