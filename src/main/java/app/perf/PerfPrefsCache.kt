package app.perf

import android.content.SharedPreferences

/** The performance monitor's settings store, opened on first use. */
class PerfPrefsCache {
    @JvmField
    @Volatile
    var preferences: SharedPreferences? = null
}
