/*
 * On every finished edit of the page field, builds a request for that page through the view
 * model's use case and subscribes a UserListObserver built on the view model to it.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.userlist

import android.text.Editable
import android.text.TextWatcher
import remote.UserMapper
import request.LeadRequestHolder
import usecase.UserListParams

class PageTextWatcher(private val activity: UserListActivity) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }
    override fun afterTextChanged(editable: Editable?) {
        val userViewModel = activity.viewModel
        // A null Editable gives the string "null" through Kotlin's nullable toString, and empty
        // text is passed on as an empty page.
        val page = editable.toString()
        val params = UserListParams(page)
        val requestHolder = LeadRequestHolder(params, { userViewModel.getUserListUserCase.remoteSource.service.getUsers(params.page).map(UserMapper.toResponse) } )
        requestHolder.subject.subscribe(UserListObserver(userViewModel))
    }
}
