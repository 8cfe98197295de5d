package userstate

import io.getstream.chat.android.models.User

/** Whether a chat user is set, and which. */
sealed class UserState {
    object NotSet : UserState()

    data class UserSet(val user: User) : UserState()
}
