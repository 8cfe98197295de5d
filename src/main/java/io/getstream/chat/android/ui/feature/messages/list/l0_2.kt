package io.getstream.chat.android.ui.feature.messages.list

/** Attachment-download handler: asked to carry out [action]. */
interface l0_2 {
    fun a(action: i0_2)
}
