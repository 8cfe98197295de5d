// Stand-in for the Stream Chat client's thread-state collector, written from this app's calls.
package io.getstream.chat.android.state.plugin.state.channel.thread.internal

import io.getstream.chat.android.models.Message
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns a thread's message map (as in [ThreadMutableState.messagesFlow]) into the thread's
 * messages in time order, and hands that list on. Other values pass through unchanged.
 */
class ThreadStateCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val messages = (value as? Map<*, *>)?.values?.filterIsInstance<Message>()
        downstream.emit(messages?.sortedBy { it.createdAt ?: it.createdLocallyAt } ?: value)
    }
}
