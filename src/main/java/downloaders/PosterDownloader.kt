package downloaders

import com.velnevio.mydefaultpname.background.BackgroundLog
import com.velnevio.mydefaultpname.background.BackgroundSyncManager
import com.velnevio.mydefaultpname.background.BackgroundTask

/** The posters download: due after update timer [timerIndex]. */
class PosterDownloader(
    private val timerIndex: Int,
    private val handler: BackgroundSyncManager,
    private val log: BackgroundLog
) : BackgroundTask {

    override fun isDownloadDue(): Boolean =
        BackgroundSyncManager.isUpdateDue(log.lastDownloadedTimestamp, handler.eventInfo.getUpdateTimer(timerIndex))

    override fun startDownloadService() {
        // Data option 2 of AppUtils.createDownloader: the posters and their presenters.
        app.nav.Navigator.startDataRetrieval(2, handler.eventInfo.appEventID)
    }
}
