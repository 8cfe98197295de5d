package callbacks

import fontcallbacks.FontCallback

/** Tells [callback] that its font request failed with [code]. */
class CodeRunnable(private val callback: FontCallback, private val code: Int, private val kind: Int) : Runnable {
    override fun run() {
        callback.onTypefaceRequestFailed(code)
    }
}
