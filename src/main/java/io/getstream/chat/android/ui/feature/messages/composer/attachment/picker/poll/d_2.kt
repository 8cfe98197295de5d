package io.getstream.chat.android.ui.feature.messages.composer.attachment.picker.poll

import io.getstream.chat.android.models.PollConfig

/** Told how the poll creation dialog ended: dismissed, or with the poll config to send ([b]). */
interface d_2 {
    fun onDismiss()

    fun b(pollConfig: PollConfig)
}
