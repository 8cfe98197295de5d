package logging

import android.util.Log

object Logger {
    private const val TAG = "EventScribe"

    /** Logs [message] as an error. */
    @JvmStatic
    fun logError(message: String) {
        Log.e(TAG, message)
    }
}
