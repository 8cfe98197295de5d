package model

/** The users of one requested page, ready for the list. */
data class UserListResponse(val users: List<UserItem>)
