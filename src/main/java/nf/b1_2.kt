package nf

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** Keyboard helpers. */
object b1_2 {
    /** Hides the soft keyboard of the activity's focused view. */
    @JvmStatic
    fun q(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
