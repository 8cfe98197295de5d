// Stand-in for the Stream Chat client's ChannelUserReadEntity, written from this app's calls.
package io.getstream.chat.android.offline.repository.domain.channel.userread.internal

import java.util.Date

/** A stored read state: how far [userId] has read, and how many messages are unread. */
data class ChannelUserReadEntity(
    val userId: String,
    val lastReceivedEventDate: Date,
    val unreadMessages: Int,
    val lastRead: Date,
    val lastReadMessageId: String?,
)
