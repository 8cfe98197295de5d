package androidx.work

import android.util.Log

/**
 * The work library's logger: messages below level [a] (a Log priority) are dropped. a logs at
 * debug, b and c at error.
 */
class r_2(@JvmField val a: Int) {
    fun a(tag: String, message: String) {
        if (a <= Log.DEBUG) Log.d(tag, message)
    }

    fun b(tag: String, message: String) {
        if (a <= Log.ERROR) Log.e(tag, message)
    }

    fun c(tag: String, message: String, error: Throwable) {
        if (a <= Log.ERROR) Log.e(tag, message, error)
    }

    companion object {
        @Volatile
        private var logger: r_2? = null

        /** The shared logger (debug level unless set otherwise). */
        @JvmStatic
        fun d(): r_2 = logger ?: synchronized(this) { logger ?: r_2(Log.DEBUG).also { logger = it } }
    }
}
