package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/** The view model of this class, made by the provider's factory the first time. */
operator fun <T : ViewModel> ViewModelProvider.get(modelClass: KClass<T>): T = get(modelClass.java)
