package chat

/** A request to query one channel: which parts to load and how many messages, members and watchers. */
data class ChannelQuery(
    val state: Boolean = true,
    val watch: Boolean = false,
    val presence: Boolean = false,
    val messagesLimit: Int = 30,
    val membersLimit: Int = 30,
    val watchersLimit: Int = 30,
)
