package com.velnevio.mydefaultpname.architecture.data.source.user

import com.velnevio.mydefaultpname.architecture.data.entity.remote.user.UserResponse
import io.reactivex.rxjava3.core.Single

/** Where pages of the user list come from. */
interface UserRemoteDataSource {
    fun getUsers(page: String): Single<UserResponse>
}
