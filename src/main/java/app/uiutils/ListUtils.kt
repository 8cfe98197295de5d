package app.uiutils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** Helpers of the list (search) screens. */
object ListUtils {
    /** Hides the soft keyboard of the activity's window. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
