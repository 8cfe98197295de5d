package logging

import android.util.Log

/**
 * Debug trace: each call logs the class and method that made it.
 */
object DebugLogger {
    private const val TAG = "EventScribe"

    @JvmStatic
    fun log() {
        val caller = Throwable().stackTrace.getOrNull(1)
        if (caller != null) {
            Log.d(TAG, "${caller.className}.${caller.methodName}:${caller.lineNumber}")
        }
    }

    /** Logs the calling method as the place an error was caught, with the error being handled. */
    @JvmStatic
    fun logError() {
        val caller = Throwable().stackTrace.getOrNull(1)
        if (caller != null) {
            Log.e(TAG, "error caught in ${caller.className}.${caller.methodName}:${caller.lineNumber}")
        }
    }

    /** Logs a fatal misuse with its message. */
    @JvmStatic
    fun logFatal(message: String) {
        Log.e(TAG, "FATAL: $message")
    }

    /** Reports the calling method as the place a failure was caught. */
    @JvmStatic
    fun report() {
        val caller = Throwable().stackTrace.getOrNull(1)
        if (caller != null) {
            Log.e(TAG, "failure reported in ${caller.className}.${caller.methodName}:${caller.lineNumber}")
        }
    }
}
