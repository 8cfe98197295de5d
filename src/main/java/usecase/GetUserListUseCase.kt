package usecase

import users.UserRemoteSource

/** Fetches a page of the user list through its repository. */
class GetUserListUseCase(val remoteSource: UserRemoteSource)
