package sheets

import android.view.View
import androidx.core.view.ViewCompat
import app.tasks.TaskRunnable

/**
 * Keeps a side sheet settling towards [targetState]: each step is posted on the sheet's view
 * (as task 24), at most one at a time ([posted]).
 */
class SheetListenerHolder(@JvmField val behavior: Any, private val sheetView: View) {
    @JvmField
    var posted = false

    @JvmField
    var targetState = 0

    /** Settles towards [state], posting the next step unless one is already posted. */
    fun settle(state: Int) {
        targetState = state
        if (!posted) {
            ViewCompat.postOnAnimation(sheetView, TaskRunnable(this, 24))
            posted = true
        }
    }
}
