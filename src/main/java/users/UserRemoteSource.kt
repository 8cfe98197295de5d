package users

import com.velnevio.mydefaultpname.architecture.data.source.user.UserRemoteDataSource

/** The user-list repository: reads pages from its remote [service]. */
class UserRemoteSource(val service: UserRemoteDataSource)
