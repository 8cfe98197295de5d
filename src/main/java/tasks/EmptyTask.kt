package tasks

import com.velnevio.mydefaultpname.background.BackgroundTask
import com.velnevio.mydefaultpname.reporting.ReportingException

/** The task of a background log with an unknown service type: never due, so nothing is started. */
class EmptyTask(private val kind: Int) : BackgroundTask {
    override fun isDownloadDue(): Boolean = false

    override fun startDownloadService() {
        ReportingException("EmptyTask $kind has no download to start")
    }
}
