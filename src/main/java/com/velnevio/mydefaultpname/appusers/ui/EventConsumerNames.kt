package com.velnevio.mydefaultpname.appusers.ui

import androidx.lifecycle.MutableLiveData

// Library members under the names EventConsumer calls them by.

internal fun <T> MutableLiveData<T>.k(value: T) = setValue(value)
