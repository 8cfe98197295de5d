package com.velnevio.mydefaultpname.service

import callbacks.JsonResultHandler
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.conference.Conference
import java.io.File

/**
 * Keeps the versioned-slides reply of one presentation on the device:
 * files/slides/<appEventID>/<presentationId>.json, replacing the copy fetched before.
 */
class VersionedSlidesProcessor(@JvmField val conference: Conference, private val presentationId: String?) : JsonResultHandler {

    override fun handle(json: String, url: String): Boolean {
        val dir = File(EventScribeApplication.getInstance().filesDir, "slides/" + conference.eventId)
        if (!dir.isDirectory && !dir.mkdirs()) return false
        File(dir, (presentationId ?: "0") + ".json").writeText(json)
        return true
    }
}
