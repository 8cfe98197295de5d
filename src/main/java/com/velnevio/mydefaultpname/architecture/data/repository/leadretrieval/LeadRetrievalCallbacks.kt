package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import io.reactivex.rxjava3.functions.Consumer
import logging.DebugLogger

/** Logging callbacks of the lead retrieval chains. */
object LeadRetrievalCallbacks {
    /** A lead got its server id. */
    val LEAD_ID_SUCCESS: Consumer<Any> = Consumer { DebugLogger.log() }

    /** A scanned lead was stamped with its scan date and id. */
    val SCAN_MAP_SUCCESS: Consumer<Any> = Consumer { DebugLogger.log() }
    val SCAN_MAP_ERROR: Consumer<Throwable> = Consumer { DebugLogger.logError() }

    /** The card of a scanned lead was built. */
    val LEAD_RESULT_SUCCESS: Consumer<Any> = Consumer { DebugLogger.log() }
    val LEAD_RESULT_ERROR: Consumer<Throwable> = Consumer { DebugLogger.logError() }
}
