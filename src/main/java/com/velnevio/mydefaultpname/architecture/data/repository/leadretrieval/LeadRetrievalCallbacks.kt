package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import io.reactivex.rxjava3.functions.Consumer
import logging.DebugLogger

/** Logging callbacks of the lead retrieval chains. */
object LeadRetrievalCallbacks {
    /** A lead got its server id. */
    val LEAD_ID_SUCCESS: Consumer<Any> = Consumer { DebugLogger.log() }
}
