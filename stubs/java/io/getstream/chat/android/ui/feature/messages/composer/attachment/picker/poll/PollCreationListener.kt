// Stand-in for the Stream Chat UI's PollCreationListener, written from this app's calls.
package io.getstream.chat.android.ui.feature.messages.composer.attachment.picker.poll

import io.getstream.chat.android.models.PollConfig

/** Told the outcome of the create-poll dialog: a poll to create, or dismissal. */
interface PollCreationListener {
    fun onCreatePoll(pollConfig: PollConfig)

    fun onDismiss()
}
