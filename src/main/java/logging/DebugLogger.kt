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
}
