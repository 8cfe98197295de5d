package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.functions.Consumer
import resource.Resource

/**
 * Hands each state of a lead profile save to the view model: kind 1 the rating save, any other
 * the notes save.
 */
internal class LeadProfileObserver(
    private val viewModel: LeadProfileViewModel,
    private val kind: Int,
) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(it: Any) {
        val target = if (kind == 1) viewModel.saveStatus else viewModel.notesStatus
        (target as MutableLiveData<Any>).value = it as Resource<*>
    }
}
