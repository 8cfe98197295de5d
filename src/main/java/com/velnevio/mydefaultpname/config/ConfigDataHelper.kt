package com.velnevio.mydefaultpname.config

import app.dialogs.EventContentSync
import com.velnevio.mydefaultpname.conference.Conference
import download.DataDownloader

/**
 * Downloads the event configuration of [conference] (the event-content sync of type 3), and reads
 * an event's stored settings again from the database. Kind 14 is the event's config (the home grid
 * and screens are built from it).
 */
class ConfigDataHelper(@JvmField val conference: Conference?) : DataDownloader {

    override fun canContinue(): Boolean {
        val sync = EventContentSync(false, 3, conference!!)
        return !sync.isReady() || sync.canContinue()
    }

    override fun isReady(): Boolean = true

    /** The stored setting of [kind], read afresh; null when the event has none stored. */
    fun getSetting(kind: Int): Any? {
        val eventId = conference?.eventId ?: return null
        val stored = Conference.getConference(eventId) ?: return null
        return when (kind) {
            14 -> stored.config
            else -> throw IllegalArgumentException("ConfigDataHelper kind $kind")
        }
    }

    /** Reads the setting of [kind] afresh into the loaded event. */
    fun refresh(kind: Int) {
        val config = getSetting(kind) as ConfigInfo? ?: return
        conference?.config = config
    }

    companion object {
        /**
         * Runs [downloader], the download of data type [dataType]: true when the data is fetched
         * and stored, or when it is already held and nothing needs fetching; false when it fails.
         */
        @JvmStatic
        fun download(downloader: DataDownloader, dataType: Int): Boolean =
            !downloader.isReady() || downloader.canContinue()

        /** Whether data type [dataType] is in place, its download [downloader] run first (the same as [download]). */
        @JvmStatic
        fun isEnabled(downloader: DataDownloader, dataType: Int): Boolean = download(downloader, dataType)
    }
}
