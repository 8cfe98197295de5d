package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Makes the view model of a class. a builds it; c builds it for a store that hands creation
 * extras, which a factory that needs none ignores by building it with a.
 */
interface j1_2 {
    fun a(modelClass: Class<*>): ViewModel

    fun c(modelClass: Class<*>, extras: CreationExtras): ViewModel = a(modelClass)
}
