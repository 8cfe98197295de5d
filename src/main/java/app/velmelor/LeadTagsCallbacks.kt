package app.velmelor

import io.reactivex.rxjava3.functions.Consumer
import logging.DebugLogger

/** Logging callbacks of the tags sync: each checks that the result is a Boolean and logs it. */
object LeadTagsCallbacks {
    val TAGS_SAVED: Consumer<Any> = Consumer { it as Boolean; DebugLogger.log() }
    val TAGS_NOT_SAVED: Consumer<Any> = Consumer { it as Boolean; DebugLogger.log() }
    val TAGS_FAILED_ACK: Consumer<Any> = Consumer { it as Boolean; DebugLogger.log() }
}
