package com.velnevio.mydefaultpname.background

/** One kind of background download: whether it is due, and how to start it. */
interface BackgroundTask {
    fun startDownloadService()

    fun isDownloadDue(): Boolean

    /** The worker's name for [isDownloadDue]. */
    fun shouldRun(): Boolean = isDownloadDue()

    /** The worker's name for [startDownloadService]. */
    fun run() = startDownloadService()
}
