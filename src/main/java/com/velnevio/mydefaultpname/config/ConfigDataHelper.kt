package com.velnevio.mydefaultpname.config

import com.velnevio.mydefaultpname.conference.Conference

/**
 * Reads an event's stored settings again from the database. Kind 14 is the event's config
 * (the home grid and screens are built from it).
 */
class ConfigDataHelper(private val conference: Conference?) {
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
}
