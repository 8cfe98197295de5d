package com.velnevio.mydefaultpname.account

import logging.DebugLogger

/** The account updater's name for logging a caught error with its caller. */
internal fun DebugLogger.d() = logError()
