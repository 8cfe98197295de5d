package com.velnevio.mydefaultpname.account

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.google.android.material.search.SearchView

// Library members under the names MultiPurposeTextWatcher calls them by.

internal fun <T> MutableLiveData<T>.k(value: T) = setValue(value)

/** The search view's clear-text button. */
internal val SearchView.s: View
    get() = findViewById(com.google.android.material.R.id.search_view_clear_button)
