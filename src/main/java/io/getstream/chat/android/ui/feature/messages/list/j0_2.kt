package io.getstream.chat.android.ui.feature.messages.list

import io.getstream.chat.android.models.Message

/** Reply handler: asked to reply to [message] in the channel or thread [id]. */
interface j0_2 {
    fun i(message: Message, id: String)
}
