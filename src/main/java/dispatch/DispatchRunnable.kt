package dispatch

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * A deferred task chosen by kind. Kind 7 shows the soft keyboard for the target view (the notes
 * field of the notes dialog).
 */
class DispatchRunnable(
    private val kind: Int,
    private val host: Any,
    private val target: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            7 -> {
                val context = host as Context
                val view = target as View
                val input = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                input.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            else -> throw IllegalArgumentException("Unknown task kind $kind")
        }
    }
}
