package io.getstream.chat.android.ui.viewmodel.messages

import android.util.Log
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Message

/** The message composer's view model for one channel (cid "type:id"): sends what is composed. */
class a_2(val cid: String) {

    /** Sends message to the channel; an edited message (one with an id) is updated instead. */
    fun sendMessage(message: Message) {
        val (type, id) = cid.split(":", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        val client = ChatClient.instance()
        val call = if (message.id.isNotEmpty()) client.updateMessage(message) else client.sendMessage(type, id, message)
        call.enqueue { result ->
            if (result.isFailure) Log.e("MessageComposer", "sending the message failed")
        }
    }

    companion object {
        @JvmStatic
        fun i(viewModel: a_2?, message: Message) {
            viewModel?.sendMessage(message)
        }
    }
}
