// Stand-in for the Stream Chat client's ChannelUserRead model, written from this app's calls.
package io.getstream.chat.android.models

import java.util.Date

/** How far one member has read a channel, and how many messages are unread for them. */
data class ChannelUserRead(
    val user: User,
    val lastRead: Date,
    val unreadMessages: Int,
    val lastReadMessageId: String?,
)
