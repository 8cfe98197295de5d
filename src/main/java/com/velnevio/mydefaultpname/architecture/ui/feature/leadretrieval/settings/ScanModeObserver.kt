package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.functions.Consumer
import resource.Resource

/**
 * Hands each state of a lead settings request to the view model's live data: type 0 the licence
 * got from the server, 1 the saved licence, 3 the relinquished licence, 4 the scan mode.
 */
class ScanModeObserver(
    private val viewModel: LeadSettingsViewModel,
    private val type: Int,
) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(it: Any) {
        val target: MutableLiveData<*> = when (type) {
            0 -> viewModel.licenseFromServerLiveData
            1 -> viewModel.savedLicenseLiveData
            3 -> viewModel.relinquishLicenseLiveData
            else -> viewModel.scanModeLiveData
        }
        (target as MutableLiveData<Any>).value = it as Resource<*>
    }
}
