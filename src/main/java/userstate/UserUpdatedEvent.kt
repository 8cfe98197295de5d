package userstate

import io.getstream.chat.android.models.User

/** The set chat user's data changed. */
class UserUpdatedEvent(val user: User)
