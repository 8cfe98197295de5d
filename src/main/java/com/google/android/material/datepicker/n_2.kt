package com.google.android.material.datepicker

/** A click step of the date picker: [i] runs its [action] (e.g. switching the picker's mode). */
class n_2(private val action: Runnable) {
    fun i() = action.run()
}
