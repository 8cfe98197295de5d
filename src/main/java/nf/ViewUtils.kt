package nf

import android.app.Activity

/** View helpers of the search screens. */
object ViewUtils {
    /** Hides the soft keyboard of the activity's focused view. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) = b1_2.q(activity)
}
