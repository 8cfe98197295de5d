package com.velnevio.mydefaultpname.config

import app.dialogs.EventContentSync
import com.velnevio.mydefaultpname.conference.Conference
import download.DataDownloader

/** Downloads the event configuration of [conference] (the event-content sync of type 3). */
class ConfigDataHelper(@JvmField val conference: Conference) : DataDownloader {

    override fun canContinue(): Boolean {
        val sync = EventContentSync(false, 3, conference)
        return !sync.isReady() || sync.canContinue()
    }

    override fun isReady(): Boolean = true
}
