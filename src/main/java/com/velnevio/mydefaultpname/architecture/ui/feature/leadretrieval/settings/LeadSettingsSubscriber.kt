package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings

import io.reactivex.rxjava3.functions.Consumer
import resource.Resource

/** Hands each state of the stored scan-mode read (kind 2) to the view model's scan-mode data. */
class LeadSettingsSubscriber(
    private val viewModel: LeadSettingsViewModel,
    @Suppress("unused") private val kind: Int,
) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(it: Any) {
        viewModel.scanModeLiveData.value = it as Resource<Boolean>
    }
}
