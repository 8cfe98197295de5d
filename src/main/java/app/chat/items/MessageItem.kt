package app.chat.items

import io.getstream.chat.android.models.Message

/** A message row of a chat list. */
class MessageItem(@JvmField val message: Message)
