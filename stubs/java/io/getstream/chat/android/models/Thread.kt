// Stand-in for the Stream Chat client's Thread model, written from this app's calls.
package io.getstream.chat.android.models

import java.util.Date

/** A reply thread: its parent message and the latest replies. */
data class Thread(
    val parentMessageId: String,
    val parentMessage: Message?,
    val cid: String,
    val replyCount: Int = 0,
    val participantCount: Int = 0,
    val lastMessageAt: Date? = null,
    val createdAt: Date? = null,
    val updatedAt: Date? = null,
    val title: String = "",
    val latestReplies: List<Message> = emptyList(),
    val read: List<ChannelUserRead> = emptyList(),
)
