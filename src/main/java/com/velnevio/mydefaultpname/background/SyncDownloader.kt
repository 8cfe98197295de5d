package com.velnevio.mydefaultpname.background

import com.velnevio.mydefaultpname.reporting.ReportingException
import refresh.RefreshScheduler

/**
 * Kind 1: the "McLippert" sync, kind 0: the "AutoSync" download; both due after update timer 0.
 * AutoSync pushes the event's queued changes; the program holds no service for McLippert, so
 * starting it is reported.
 */
class SyncDownloader(
    private val handler: BackgroundSyncManager,
    private val log: BackgroundLog,
    private val kind: Int
) : BackgroundTask {

    override fun isDownloadDue(): Boolean =
        BackgroundSyncManager.isUpdateDue(log.lastDownloadedTimestamp, handler.eventInfo.getUpdateTimer(0))

    override fun startDownloadService() {
        if (kind == 0) {
            RefreshScheduler.pushQueued(handler.context, handler.eventInfo.appEventID)
            return
        }
        ReportingException("No McLippert download service for event "
                + handler.eventInfo.appEventID)
    }
}
