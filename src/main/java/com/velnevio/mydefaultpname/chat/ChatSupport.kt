package com.velnevio.mydefaultpname.chat

import io.getstream.chat.android.client.ChatClient

/** The app's entry to chat: the one chat client and the unread count last read from it. */
object ChatSupport {

    /** Total unread messages of the signed-in chat user, as last counted. */
    @JvmStatic
    var unreadCount: Int = 0

    /** The chat client; throws when chat was never initialised. */
    @JvmStatic
    fun getClient(): ChatClient = ChatClient.instance()

    /** The one format of times shown in chat (the device's short time, e.g. "3:07 PM"); "" for no date. */
    @JvmStatic
    fun formatTime(date: java.util.Date?): String =
        if (date == null) "" else java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(date)

    /** The name chat shows for a user: the user's name, else the id. */
    @JvmStatic
    fun displayName(user: io.getstream.chat.android.models.User): String = user.name.ifEmpty { user.id }
}
