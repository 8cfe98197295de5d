package com.velnevio.mydefaultpname.janus

import di.ApiServiceModule
import ki.b_2
import okhttp3.OkHttpClient

/**
 * Joins two providers of the graph: the account loader over its storage and preferences, or the
 * module's Retrofit over the base URL and the HTTP client.
 */
class JanusProvider private constructor(
    private val first: b_2<*>,
    private val second: b_2<*>,
    private val module: ApiServiceModule?
) : b_2<Any> {

    /** The AccountLoader over [storage] (AccountStorage) and [preferences] (AccountPreferences). */
    constructor(storage: b_2<*>, preferences: b_2<*>) : this(storage, preferences, null)

    /** The Retrofit of [module] over [baseUrl] (a String) and [client] (an OkHttpClient). */
    constructor(module: ApiServiceModule, baseUrl: b_2<*>, client: b_2<*>) : this(baseUrl, client, module)

    override fun get(): Any = module?.provideRetrofit(first.get() as String, second.get() as OkHttpClient)
        ?: AccountLoader(first.get() as AccountStorage, second.get() as AccountPreferences)
}
