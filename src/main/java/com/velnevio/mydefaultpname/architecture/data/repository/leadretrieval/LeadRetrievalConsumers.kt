package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import io.reactivex.rxjava3.functions.Consumer
import logging.DebugLogger

/** Side effects of the lead retrieval chains: they log how a step ended. */
object LeadRetrievalConsumers {
    /** A scanned lead was submitted. */
    val performPostSuccessOperation: Consumer<Any> = Consumer { DebugLogger.log() }

    /** Submitting a scanned lead failed. */
    val performPostFailureOperation: Consumer<Throwable> = Consumer { DebugLogger.logError() }

    /** A submitted lead was stored. */
    val performSyncSuccessOperation: Consumer<Any> = Consumer { DebugLogger.log() }

    /** Storing a submitted lead failed. */
    val performSyncFailureOperation: Consumer<Throwable> = Consumer { DebugLogger.logError() }

    /** The lead's question answers were mapped. */
    val deleteQuestionAnswersFromDb: Consumer<Any> = Consumer { DebugLogger.log() }

    /** A lead's profile is about to be sent. */
    val runGlanceInit: Consumer<Any> = Consumer { DebugLogger.log() }

    /** The scanned attendee was read from the device. */
    val setCheckInTimestamp: Consumer<Any> = Consumer { DebugLogger.log() }

    /** Reading the scanned attendee failed. */
    val logError: Consumer<Throwable> = Consumer { DebugLogger.logError() }

    /** The licence request succeeded. */
    val removePendingWork: Consumer<Any> = Consumer { DebugLogger.log() }
}
