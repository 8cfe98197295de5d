/*
 * Adapts the framework's accessibility node provider callbacks to the host: each call is
 * forwarded, and node results come back unwrapped as framework node objects.
 */
package app.accessibility

import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import app.core.TaggedDelegate

/** The framework's node provider, answering from the compat provider host. */
open class NodeProviderLegacy(protected val host: TaggedDelegate) : AccessibilityNodeProvider() {
    /**
     * A null node from the host stays null; otherwise its framework node is returned.
     */
    override fun createAccessibilityNodeInfo(virtualViewId: Int): AccessibilityNodeInfo? =
        host.createNodeInfo(virtualViewId)?.unwrap()

    /**
     * focus is the kind of focus asked for; when the host finds no focused node, null is returned.
     */
    override fun findFocus(focus: Int): AccessibilityNodeInfo? = host.findFocus(focus)?.unwrap()

    /**
     * The host's answer is returned as is.
     */
    override fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean =
        host.performAction(virtualViewId, action, arguments)
}
