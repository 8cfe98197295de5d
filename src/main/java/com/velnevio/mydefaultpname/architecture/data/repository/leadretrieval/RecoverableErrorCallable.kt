/*
 * Decides, inside a Single.fromCallable, whether a failed remote call counts as recovered: the
 * returned Boolean becomes the Single's value, while a thrown error fails that Single. The tags
 * handler (type 0) and the notes handler (type 1) build it after saving locally and scheduling a
 * sync, so their chains end with true for those two exceptions.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.exceptions.NoInternetException
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoLeadIdException
import java.util.concurrent.Callable
import logging.DebugLogger

// Treats missing internet and missing lead id as handled; any other error is rethrown
class RecoverableErrorCallable(
    private val error: Throwable,
    private val type: Int
) : Callable<Boolean> {
    /**
     * Type 2 is the only branch that answers false for the two known exceptions; types 0, 1 and
     * any other value answer true.
     */
    override fun call(): Boolean {
        return when (type) {
            0 -> {
                if (error is NoInternetException || error is NoLeadIdException) {
                    true
                } else {
                    // Logs first, then rethrows the original exception unchanged, so subscribers
                    // see the real cause.
                    DebugLogger.log()
                    throw error
                }
            }
            1 -> {
                if (error is NoInternetException || error is NoLeadIdException) {
                    true
                } else {
                    DebugLogger.log()
                    throw error
                }
            }
            2 -> {
                if (error is NoInternetException || error is NoLeadIdException) {
                    false
                } else {
                    DebugLogger.log()
                    throw error
                }
            }
            else -> {
                if (error is NoInternetException || error is NoLeadIdException) {
                    true
                } else {
                    DebugLogger.log()
                    throw error
                }
            }
        }
    }
}
