package io.getstream.chat.android.ui.feature.messages.list

/** Told when the list is scrolled to its end region, so older messages can be loaded. */
interface k0_2 {
    fun h()
}
