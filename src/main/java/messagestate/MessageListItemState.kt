package messagestate

import io.getstream.chat.android.models.Message

/** One row of the chat message list: a user's message, a system message or a moderated one. */
sealed class MessageListItemState {
    abstract val message: Message
}

/** A regular message; [isMine] when the current user sent it. */
data class MessageItemState(override val message: Message, val isMine: Boolean) : MessageListItemState()

/** A message the chat service itself posted. */
data class SystemMessageItemState(override val message: Message) : MessageListItemState()

/** A message held back by moderation. */
data class ModeratedMessageItemState(override val message: Message) : MessageListItemState()
