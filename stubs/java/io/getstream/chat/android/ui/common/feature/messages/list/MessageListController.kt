// Stand-in for the Stream Chat client's MessageListController, written from this app's calls.
package io.getstream.chat.android.ui.common.feature.messages.list

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Message
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the message list of channel [cid] and keeps it current: it loads the channel from
 * [client] and reloads it on every event for that channel.
 */
class MessageListController(val cid: String, private val client: ChatClient) {
    private val state = MutableStateFlow<List<Message>>(emptyList())
    val messages: StateFlow<List<Message>> = state

    private val stop = client.subscribe { if (it.cid == cid) load() }

    init {
        load()
    }

    private fun load() {
        val (type, id) = cid.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        client.queryChannel(type, id).execute().onSuccess { state.value = it.messages }
    }

    /** Stops following the channel. */
    fun close() = stop()
}
