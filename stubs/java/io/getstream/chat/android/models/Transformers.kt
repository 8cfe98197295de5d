// Stand-in for the Stream Chat client's model transformers, written from this app's calls.
package io.getstream.chat.android.models

/** Rewrites a channel before it reaches the app. */
fun interface ChannelTransformer {
    fun transform(channel: Channel): Channel
}

/** Rewrites a message before it reaches the app. */
fun interface MessageTransformer {
    fun transform(message: Message): Message
}

/** Rewrites a user before it reaches the app. */
fun interface UserTransformer {
    fun transform(user: User): User
}
