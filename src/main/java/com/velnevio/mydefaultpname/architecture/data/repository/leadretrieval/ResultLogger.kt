package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import io.reactivex.rxjava3.functions.Consumer
import logging.DebugLogger

/** Logs the outcome of a lead retrieval step. */
object ResultLogger {
    val logSuccess: Consumer<Any> = Consumer { DebugLogger.log() }
    val logError: Consumer<Throwable> = Consumer { DebugLogger.logError() }
}
