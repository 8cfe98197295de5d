// Stand-in for the Stream Chat client's Channel model, written from this app's calls.
package io.getstream.chat.android.models

import java.util.Date

/** A chat channel as one user sees it: its members, read states, latest messages and unread count. */
data class Channel(
    val id: String = "",
    val type: String = "",
    val name: String = "",
    val image: String = "",
    val createdBy: User = User(),
    val createdAt: Date? = null,
    val updatedAt: Date? = null,
    val deletedAt: Date? = null,
    val lastMessageAt: Date? = null,
    val memberCount: Int = 0,
    val members: List<Member> = emptyList(),
    val messages: List<Message> = emptyList(),
    val read: List<ChannelUserRead> = emptyList(),
    val unreadCount: Int = 0,
    val extraData: Map<String, Any?> = emptyMap(),
    /** True while the channel is shown as a search result; [cachedLatestMessages] then apply. */
    val isInsideSearch: Boolean = false,
    val cachedLatestMessages: List<Message> = emptyList(),
) {
    /** "type:id", the channel's identity everywhere in chat. */
    val cid: String get() = "$type:$id"
}
