package com.velnevio.mydefaultpname.service

import android.content.Context
import com.velnevio.mydefaultpname.conference.Conference
import welrira.LeadAccountLoader

/**
 * The Rx form of the event info download: the event being loaded (read by the chat token consumer
 * to set up the chat listeners for it) and the lead download use case the DI graph injects.
 */
open class RetrieveEventInfoRxWorkService {
    @JvmField
    var conference: Conference? = null

    @JvmField
    var leadDownloadUseCase: LeadAccountLoader? = null

    /** The context the download runs in. */
    @JvmField
    var b: Context? = null

    /** The id of the event being loaded (its appEventID). */
    @JvmField
    var appEventId: String? = null
}
