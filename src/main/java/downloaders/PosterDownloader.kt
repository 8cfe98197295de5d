package downloaders

import com.velnevio.mydefaultpname.background.BackgroundLog
import com.velnevio.mydefaultpname.background.BackgroundSyncManager
import com.velnevio.mydefaultpname.background.BackgroundTask
import com.velnevio.mydefaultpname.reporting.ReportingException

/**
 * The posters download: due after update timer [timerIndex]. The program holds no poster download
 * service yet, so starting one is reported instead.
 */
class PosterDownloader(
    private val timerIndex: Int,
    private val handler: BackgroundSyncManager,
    private val log: BackgroundLog
) : BackgroundTask {

    override fun isDownloadDue(): Boolean =
        BackgroundSyncManager.isUpdateDue(log.lastDownloadedTimestamp, handler.eventInfo.getUpdateTimer(timerIndex))

    override fun startDownloadService() {
        ReportingException("No poster download service for event " + handler.eventInfo.appEventID)
    }
}
