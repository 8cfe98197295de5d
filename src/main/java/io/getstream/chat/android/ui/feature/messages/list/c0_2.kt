package io.getstream.chat.android.ui.feature.messages.list

/** A deferred step of the message list, run by invoke. */
class c0_2(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
