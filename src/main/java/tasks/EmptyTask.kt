package tasks

import com.velnevio.mydefaultpname.background.BackgroundTask

/** The task of a background log with an unknown service type: never due, so nothing is started. */
class EmptyTask(private val kind: Int) : BackgroundTask {
    override fun isDownloadDue(): Boolean = false

    override fun startDownloadService() {
        throw IllegalStateException("EmptyTask $kind has no download to start")
    }
}
