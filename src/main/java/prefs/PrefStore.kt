package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * A preferences file of the app, by [kind] ("app_prefs_<kind>"). With [commitNow] writes are
 * committed at once, otherwise applied in the background.
 */
class PrefStore(context: Context, @JvmField val kind: Int, private val commitNow: Boolean) {
    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences("app_prefs_$kind", Context.MODE_PRIVATE)

    fun getString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    fun putString(key: String, value: String?) {
        val editor = prefs.edit().putString(key, value)
        if (commitNow) editor.commit() else editor.apply()
    }
}
