package com.nostra13.universalimageloader.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/** View-model provider over a store: one instance per key, made by the factory when absent. */
class e_2(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {

    private val provider = ViewModelProvider(store, factory, extras)

    /** The view model kept under [key], created with the factory the first time. */
    fun v(key: String, modelClass: KClass<out ViewModel>): ViewModel = provider.get(key, modelClass.java)
}
