package model

/** One row of the user list. */
data class UserItem(
    val id: Int,
    val email: String?,
    val firstName: String?,
    val lastName: String?
)
