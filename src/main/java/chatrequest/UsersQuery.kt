package chatrequest

import io.getstream.chat.android.models.FilterObject

/** A chat users query: the users matching [filter], at most [limit] of them. */
class UsersQuery(@JvmField val filter: FilterObject, @JvmField val limit: Int = 30)
