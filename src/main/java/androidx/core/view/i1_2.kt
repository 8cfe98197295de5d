package androidx.core.view

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import app.accessibility.ViewCommand

/** View accessibility helpers. */
object i1_2 {
    /** Removes the custom accessibility action [actionId] from [view]. */
    @JvmStatic
    fun m(actionId: Int, view: View) {
        ViewCompat.removeAccessibilityAction(view, actionId)
    }

    /**
     * Tells accessibility services that [view]'s content changed ([changeTypes] as in
     * AccessibilityEvent.setContentChangeTypes), when any service is listening.
     */
    @JvmStatic
    fun j(changeTypes: Int, view: View) {
        val manager = view.context.getSystemService(AccessibilityManager::class.java)
        if (manager == null || !manager.isEnabled || !view.isAttachedToWindow) return
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
        event.contentChangeTypes = changeTypes
        view.sendAccessibilityEventUnchecked(event)
    }

    /** Offers [action] on [view] under [label]; choosing it runs [command]. */
    @JvmStatic
    fun n(view: View, action: accessibility.AccessibilityAction, label: CharSequence?, command: ViewCommand?) {
        ViewCompat.replaceAccessibilityAction(
            view,
            AccessibilityActionCompat(action.id, label),
            label,
            if (command == null) null else androidx.core.view.accessibility.AccessibilityViewCommand { v, _ -> command.perform(v) }
        )
    }
}
