package qr

import android.util.Log

/** Debug trace: logs the class and method that called it. */
object a_2 {
    @JvmStatic
    fun a() {
        val caller = Throwable().stackTrace.getOrNull(1) ?: return
        Log.d("EventScribe", "${caller.className}.${caller.methodName}:${caller.lineNumber}")
    }

    /** Trace of a failure: logs the class and method that called it. */
    @JvmStatic
    fun b() {
        val caller = Throwable().stackTrace.getOrNull(1) ?: return
        Log.w("EventScribe", "${caller.className}.${caller.methodName}:${caller.lineNumber} failed")
    }

    /** Same as b. */
    @JvmStatic
    fun c() {
        val caller = Throwable().stackTrace.getOrNull(1) ?: return
        Log.w("EventScribe", "${caller.className}.${caller.methodName}:${caller.lineNumber} failed")
    }
}
