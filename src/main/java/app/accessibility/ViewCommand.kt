package app.accessibility

import android.view.View

/**
 * Runs an action on a view (an accessibility page action, or a swipe that dismisses it); true
 * when the action was handled. Implementers override one of the two names; each defaults to
 * the other.
 */
interface ViewCommand {
    fun perform(view: View): Boolean = onViewSwipe(view)

    fun onViewSwipe(view: View): Boolean = perform(view)
}
