package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile

import io.reactivex.rxjava3.functions.Consumer
import resource.Resource

/** Hands each state of the lead profile load to the view model's profile data. */
internal class LeadProfileConsumer(
    private val viewModel: LeadProfileViewModel,
    @Suppress("unused") private val kind: Int,
) : Consumer<Any> {
    override fun accept(it: Any) {
        viewModel.profileData.value = it as Resource<*>
    }
}
