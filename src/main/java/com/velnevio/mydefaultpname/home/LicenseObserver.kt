package com.velnevio.mydefaultpname.home

import io.reactivex.rxjava3.functions.Consumer

/** Hands each state of a licence request to the home view model: 0 the licence got from the server, 1 the saved licence. */
class LicenseObserver(private val viewModel: LicenseViewModel, private val kind: Int) : Consumer<Any?> {
    override fun accept(it: Any?) {
        (if (kind == 0) viewModel.licenseLiveData else viewModel.statusLiveData).value = it
    }
}
