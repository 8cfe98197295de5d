package app.order

import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User

/**
 * Keeps messages sent by the current user and messages that are not shadowed.
 */

class MessageVisibilityFilter(
    private val currentUser: User?,
    private val mode: Int,
) : (Message) -> Boolean {

    /**
     * Every mode keeps the same messages: the current user's own, even when shadowed. With a null
     * currentUser, only unshadowed messages pass.
     */
    override fun invoke(message: Message): Boolean = when (mode) {
        0 -> {
            message.user.id == currentUser?.id || message.shadowed.not()
        }

        else -> {
            message.user.id == currentUser?.id || message.shadowed.not()
        }
    }
}
