package io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal

/**
 * A callback whose action is picked by kind. Kind 11 is the default reaction to a denied
 * permission: the denial is left to the permission dialogs already shown, so nothing more runs.
 */
class n_2(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            11 -> return
            else -> throw UnsupportedOperationException("n_2 kind $kind")
        }
    }
}
