package io.getstream.chat.android.state.plugin.logic.internal

/** The query-channels logic of the chat state plugin, whose listener logs under its own tag. */
class a_2 {
    /** The logic of each loaded channel, by cid. */
    @JvmField
    val channels = HashMap<String, ChannelMessageLogic>()

    /** The logic of each open thread, by parent message id. */
    @JvmField
    val threads = HashMap<String, ThreadMessageLogic>()

    /** The logic of the thread list. */
    lateinit var k: app.common.ActionHost

    /** The logic of the channel [message] belongs to, if that channel is loaded. */
    fun b(message: io.getstream.chat.android.models.Message): ChannelMessageLogic? = channels[message.cid]

    /** The logic of the open thread [message] replies to (or starts), if any. */
    fun i(message: io.getstream.chat.android.models.Message): ThreadMessageLogic? =
        threads[message.parentId ?: message.id]
}

/** Applies an updated message to a channel's state. */
interface ChannelMessageLogic {
    fun l(message: io.getstream.chat.android.models.Message)
}

/** Applies an updated message to an open thread's state. */
interface ThreadMessageLogic {
    fun updateMessage(message: io.getstream.chat.android.models.Message)
}
