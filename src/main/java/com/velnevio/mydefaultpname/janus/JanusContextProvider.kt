package com.velnevio.mydefaultpname.janus

import android.content.Context
import ki.b_2

/**
 * Builds one part of the account store over the application context of [contextProvider]:
 * kind 0 the AccountStorage, any other kind the AccountPreferences.
 */
class JanusContextProvider(private val contextProvider: b_2<*>, private val kind: Int) : b_2<Any> {
    override fun get(): Any {
        val context = contextProvider.get() as Context
        return if (kind == 0) AccountStorage(context) else AccountPreferences(context)
    }
}
