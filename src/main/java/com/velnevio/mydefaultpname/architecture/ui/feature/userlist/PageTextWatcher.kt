package com.velnevio.mydefaultpname.architecture.ui.feature.userlist

import android.text.Editable
import android.text.TextWatcher
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalAction
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import remote.UserMapper
import request.LeadRequestHolder
import usecase.UserListParams

class PageTextWatcher(private val activity: UserListActivity) : TextWatcher {

    /** The list's hold on the last page asked for, let go when a newer page is asked for. */
    private var pageRequest: Disposable? = null

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }
    /**
     * Each edit starts a new request with the field's whole text as the page. Typing "12" requests
     * "1" and then "12". The page is checked first (LeadRetrievalAction 22): a page that is not a
     * number of at least 1 fails with "Invalid Number" and is not requested. The list then shows
     * only the newest request's states, so a late reply for "1" does not replace page "12".
     */
    override fun afterTextChanged(editable: Editable?) {
        val userViewModel = activity.viewModel
        val page = editable.toString()
        val params = UserListParams(page)
        val requestHolder = LeadRequestHolder(params, { Completable.fromAction(LeadRetrievalAction(params, 22))
            .andThen(userViewModel.getUserListUserCase.remoteSource.service.getUsers(params.page).map(UserMapper.toResponse)) } )
        val observer = UserListObserver(userViewModel)
        pageRequest?.dispose()
        pageRequest = requestHolder.subject.subscribe(observer::onNext, observer::onError)
    }
}
