package io.getstream.chat.android.ui.feature.messages.list

import io.getstream.chat.android.models.Message

/** Message-flag handler: asked to flag [message]. */
interface u0_2 {
    fun b(message: Message)
}
