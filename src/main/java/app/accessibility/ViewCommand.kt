package app.accessibility

import android.view.View

/** Runs an accessibility action on a view; true when the action was handled. */
interface ViewCommand {
    fun perform(view: View): Boolean
}
