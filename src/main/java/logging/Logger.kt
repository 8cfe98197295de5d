package logging

import android.util.Log

/** A log destination that can be switched off. */
interface Logger {
    fun log(entry: LogEntry)

    fun isEnabled(): Boolean

    companion object {
        /** Logs [message] as an error under the app's tag. */
        @JvmStatic
        fun logError(message: String) {
            Log.e("EventScribe", message)
        }
    }
}
