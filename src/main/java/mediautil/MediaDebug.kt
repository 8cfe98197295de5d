package mediautil

import android.util.Log

/** Player-side checks and logging. */
object MediaDebug {
    /** Throws IllegalStateException when [condition] does not hold. */
    @JvmStatic
    fun check(condition: Boolean) {
        if (!condition) throw IllegalStateException()
    }

    @JvmStatic
    fun log(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }
}
