package com.velnevio.mydefaultpname.background

import com.velnevio.mydefaultpname.reporting.ReportingException

/**
 * Kind 1: the "McLippert" sync, kind 0: the "AutoSync" download; both due after update timer 0.
 * The program holds no service for either yet, so starting one is reported.
 */
class SyncDownloader(
    private val handler: BackgroundSyncManager,
    private val log: BackgroundLog,
    private val kind: Int
) : BackgroundTask {

    override fun isDownloadDue(): Boolean =
        BackgroundSyncManager.isUpdateDue(log.lastDownloadedTimestamp, handler.eventInfo.getUpdateTimer(0))

    override fun startDownloadService() {
        ReportingException("No " + (if (kind == 1) "McLippert" else "AutoSync") + " download service for event "
                + handler.eventInfo.appEventID)
    }
}
