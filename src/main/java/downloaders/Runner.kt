package downloaders

import com.velnevio.mydefaultpname.background.BackgroundLog
import com.velnevio.mydefaultpname.background.BackgroundSyncManager
import com.velnevio.mydefaultpname.background.BackgroundTask

/**
 * Runs one background download for the worker: it is due when [task] is (or always when [force]),
 * and running it starts [task]'s download and stamps [log] with the time, saved in the handler's
 * BackgroundLog store, so the next due check counts from now. [kind] names the run (6 for the
 * worker's downloads); it does not change what is run.
 */
class Runner(
    private val handler: BackgroundSyncManager,
    private val task: BackgroundTask,
    private val log: BackgroundLog,
    private val kind: Int,
    private val force: Boolean
) : BackgroundTask {

    override fun isDownloadDue(): Boolean = force || task.isDownloadDue()

    override fun startDownloadService() {
        task.startDownloadService()
        log.lastDownloadedTimestamp = System.currentTimeMillis()
        @Suppress("UNCHECKED_CAST")
        (handler.backgroundLogDataStore.dao as com.j256.ormlite.dao.Dao<BackgroundLog, Any>).update(log)
    }
}
