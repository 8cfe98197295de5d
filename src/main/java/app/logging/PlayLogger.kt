package app.logging

import android.util.Log
import java.util.Locale

/** Logger of the in-app update work: messages go to the "PlayCore" log, prefixed with [tag]. */
class PlayLogger(@JvmField val tag: String) {

    fun info(format: String, args: Array<Any>) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", formatMessage(tag, format, args))
        }
    }

    companion object {
        /** "tag : message", the message formatted with args (left as is when it does not fit them). */
        @JvmStatic
        fun formatMessage(tag: String, format: String, args: Array<Any>): String {
            val message = try {
                String.format(Locale.US, format, *args)
            } catch (e: java.util.IllegalFormatException) {
                format + " " + args.joinToString(", ")
            }
            return "$tag : $message"
        }
    }
}
