package com.velnevio.mydefaultpname.architecture.ui.feature.userlist

import ki.b_2
import usecase.GetUserListUseCase

/** Builds the user list view model over the use case of [useCaseProvider]; a new one on each get(). */
class UserListViewModelFactory(private val useCaseProvider: b_2<*>) : b_2<Any> {
    override fun get(): Any = UserListViewModel(useCaseProvider.get() as GetUserListUseCase)
}
