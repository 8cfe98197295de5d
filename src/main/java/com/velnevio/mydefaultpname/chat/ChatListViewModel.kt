package com.velnevio.mydefaultpname.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velnevio.mydefaultpname.EventScribeApplication
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Filters
import io.getstream.chat.android.models.querysort.QuerySortByField
import io.getstream.result.Result

/**
 * The chats of the signed-in user: channels are queried from the chat client (newest message
 * first), kept in [channels], turned into rows in [chatItems] and published through
 * [displayedChats], which the search narrows.
 */
class ChatListViewModel : ViewModel() {

    /** The rows shown; the search replaces them with its matches. */
    val displayedChats = MutableLiveData<List<ChatListModel>>()

    val chatListData: LiveData<List<ChatListModel>> get() = displayedChats

    /** All chats of the user, one row per channel. */
    var chatItems: List<ChatListModel> = emptyList()

    /** The queried channels, with their messages for the message search. */
    var channels: List<Channel> = emptyList()

    val currentUserId: String?
        get() = if (ChatClient.isInitialized) ChatClient.instance().currentUser?.id else null

    /** Queries the user's channels and publishes one row per channel. */
    fun loadChats() {
        val userId = currentUserId ?: return
        val filter = Filters.and(Filters.eq("type", "messaging"), Filters.`in`("members", listOf(userId)))
        val sort = QuerySortByField.descByName<Channel>("last_message_at")
        ChatClient.instance().queryChannels(filter, sort).enqueue { result: Result<List<Channel>> ->
            val list = result.getOrNull() ?: return@enqueue
            channels = list
            chatItems = list.mapNotNull { toModel(it, userId) }
            displayedChats.value = chatItems
        }
    }

    /** The row of a channel: the other member's name and photo and the last message. */
    private fun toModel(channel: Channel, userId: String): ChatListModel? {
        val member = channel.members.firstOrNull { it.user.id != userId } ?: return null
        val last = channel.messages.maxByOrNull { it.createdAt?.time ?: 0L }
        val conference = EventScribeApplication.getConference()
        return ChatListModel(
            channel.cid,
            member.user.extraData["photo"] as String?,
            ChatSupport.displayName(member.user),
            last?.text,
            yb.d_2.b(channel.lastMessageAt) ?: "",
            io.getstream.chat.android.ui.utils.c_2.j(channel),
            conference?.eventId,
            conference?.clientId
        )
    }

    companion object {
        /** The text as HTML with every occurrence of search (ignoring case) in bold. */
        @JvmStatic
        fun highlightMatch(text: String, search: String): String {
            if (search.isEmpty()) return android.text.TextUtils.htmlEncode(text)
            val out = StringBuilder()
            var start = 0
            while (true) {
                val at = text.indexOf(search, start, ignoreCase = true)
                if (at < 0) break
                out.append(android.text.TextUtils.htmlEncode(text.substring(start, at)))
                out.append("<b>").append(android.text.TextUtils.htmlEncode(text.substring(at, at + search.length))).append("</b>")
                start = at + search.length
            }
            out.append(android.text.TextUtils.htmlEncode(text.substring(start)))
            return out.toString()
        }
    }
}
