/*
 * Holds the use case whose remote service PageTextWatcher calls, and the LiveData of user list
 * results that UserListActivity observes.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.userlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import model.UserListResponse
import resource.Resource
import usecase.GetUserListUseCase

class UserListViewModel(val getUserListUserCase: GetUserListUseCase) : ViewModel() {

    val resultLiveData: MutableLiveData<Resource<UserListResponse>> = MutableLiveData()
}
