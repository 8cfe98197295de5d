package components

import android.graphics.Typeface
import fontcallbacks.FontCallback

/** Hands a retrieved typeface to its font callback. */
class ResultRunnable(private val callback: FontCallback, private val kind: Int, private val value: Any?, private val flag: Boolean) :
    Runnable {
    override fun run() {
        callback.onTypefaceRetrieved(value as Typeface)
    }
}
