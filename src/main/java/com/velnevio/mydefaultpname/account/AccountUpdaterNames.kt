package com.velnevio.mydefaultpname.account

import logging.DebugLogger

/** The account updater's name for logging a caught error with its caller. */
internal fun DebugLogger.d() = logError()

/** The account update's names for StateHolder's slots: the event's conference is kept in extra. */
internal var app.common.StateHolder.conference: com.velnevio.mydefaultpname.conference.Conference?
    get() = extra as com.velnevio.mydefaultpname.conference.Conference?
    set(value) {
        extra = value
    }

/** The account id (primary slot). */
internal var app.common.StateHolder.accountID: String?
    get() = primary as String?
    set(value) {
        primary = value
    }

/** The event id (secondary slot). */
internal var app.common.StateHolder.eventID: String?
    get() = secondary as String?
    set(value) {
        secondary = value
    }

/** The client id (tertiary slot). */
internal var app.common.StateHolder.clientID: String?
    get() = tertiary as String?
    set(value) {
        tertiary = value
    }
