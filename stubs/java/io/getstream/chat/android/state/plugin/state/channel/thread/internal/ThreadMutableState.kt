// Stand-in for the Stream Chat client's ThreadMutableState, written from this app's calls.
package io.getstream.chat.android.state.plugin.state.channel.thread.internal

import io.getstream.chat.android.models.Message
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The messages of one thread, by id: [messagesFlow] to observe, [mutableMessages] to change. */
class ThreadMutableState(val parentId: String) {
    val mutableMessages: MutableStateFlow<Map<String, Message>>? = MutableStateFlow(emptyMap())

    val messagesFlow: StateFlow<Map<String, Message>> = mutableMessages!!
}
