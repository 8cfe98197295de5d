package com.velnevio.mydefaultpname.service

import io.reactivex.rxjava3.functions.Consumer
import logging.DebugLogger

/** The event info download's log steps: token, chat and sync results and errors. */
object SyncCallbacks {
    @JvmField
    val onTokenError = Consumer<Throwable> { DebugLogger.logError() }

    @JvmField
    val onChatDetails = Consumer<Any> { DebugLogger.log() }

    @JvmField
    val onChatUsers = Consumer<Any> { DebugLogger.log() }

    @JvmField
    val onSyncError = Consumer<Throwable> { DebugLogger.logError() }
}
