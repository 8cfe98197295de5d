// Stand-in for the Stream Chat UI's poll collector, written from this app's calls.
package io.getstream.chat.android.ui.feature.messages.composer.attachment.picker.poll

import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Poll
import kotlinx.coroutines.flow.FlowCollector

/** Hands on the poll of each message that carries one (and polls themselves); drops everything else. */
class PollCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val poll = when (value) {
            is Poll -> value
            is Message -> value.poll
            else -> null
        }
        if (poll != null) downstream.emit(poll)
    }
}
