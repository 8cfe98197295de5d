/*
 * An RxJava consumer that casts each item to Throwable and calls DebugLogger.logError.
 */
package com.velnevio.mydefaultpname.qrcodes

import io.reactivex.rxjava3.functions.Consumer
import logging.DebugLogger

object ErrorLogConsumer : Consumer<Any> {
    override fun accept(obj: Any) {
        with(obj as Throwable) {
            DebugLogger.logError()
        }
    }
}
