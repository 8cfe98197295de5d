package io.getstream.chat.android.ui.feature.messages.list

/** Told when the list is scrolled to its bottom end, with the newest shown message's id (or null). */
interface x0_2 {
    fun f(id: String?)
}
