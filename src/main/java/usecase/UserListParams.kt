package usecase

/** The page of the user list asked for, as typed. */
class UserListParams(val page: String)
