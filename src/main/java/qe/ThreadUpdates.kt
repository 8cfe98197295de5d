package qe

import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Thread

/** Copies of a thread with one message applied. */
object ThreadUpdates {
    /** The thread with [reply] put in its latest replies, replacing the one with the same id. */
    @JvmStatic
    fun withReply(thread: Thread, reply: Message): Thread {
        val replies = thread.latestReplies.toMutableList()
        val index = replies.indexOfFirst { it.id == reply.id }
        if (index >= 0) {
            replies[index] = reply
        } else {
            replies.add(reply)
        }
        return thread.copy(
            latestReplies = replies,
            replyCount = if (index >= 0) thread.replyCount else thread.replyCount + 1
        )
    }

    /** The thread with [parent] as its parent message. */
    @JvmStatic
    fun withParent(thread: Thread, parent: Message): Thread = thread.copy(parentMessage = parent)
}
