package com.bumptech.glide.load.data

/** Hears the end of a data fetch: e(data) when it is ready, b(e) when it failed. */
interface d_2<T> {
    fun e(resource: T)
    fun b(e: Exception)
}
