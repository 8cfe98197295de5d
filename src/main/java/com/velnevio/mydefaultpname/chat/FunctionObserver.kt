package com.velnevio.mydefaultpname.chat

import androidx.lifecycle.Observer

/** Passes each value the observed LiveData delivers to callback. */
class FunctionObserver<T>(val kind: Int, private val callback: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        callback(value)
    }
}
