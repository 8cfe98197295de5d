package logging

import android.util.Log

/** Logs this text at debug level under the app's tag. */
fun String.logDebug() {
    Log.d("EventScribe", this)
}
