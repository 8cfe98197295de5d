/*
 * Passes every Resource of the user-list stream to the view model's resultLiveData, and turns a
 * stream error into an ERROR Resource sent the same way.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.userlist

import android.os.Looper
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import model.UserListResponse
import resource.Resource

/** Hands each state of a user-list request to the view model's live result. */
class UserListObserver(private val viewModel: UserListViewModel) : Observer<Resource<UserListResponse>> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: Resource<UserListResponse>) {
        // LiveData's setValue works only on the main thread, so other threads use postValue; if
        // several posts arrive before the main thread runs, only the last one is delivered.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            viewModel.resultLiveData.value = t
        } else {
            viewModel.resultLiveData.postValue(t)
        }
    }

    override fun onError(e: Throwable) {
        onNext(Resource(com.velnevio.mydefaultpname.architecture.domain.util.Result.Status.ERROR, null, e))
    }

    override fun onComplete() {}
}
