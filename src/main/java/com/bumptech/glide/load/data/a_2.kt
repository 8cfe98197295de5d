package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.net.Uri
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource

/**
 * Fetches a local content uri through [resolver]: kind 0 as a file descriptor, kind 2 as an
 * asset file descriptor, any other kind as a stream.
 */
class a_2(resolver: ContentResolver, uri: Uri, kind: Int) : e_2 {
    private val fetcher: LocalUriFetcher<*> = when (kind) {
        0 -> FileDescriptorLocalUriFetcher(resolver, uri)
        2 -> AssetFileDescriptorLocalUriFetcher(resolver, uri)
        else -> StreamLocalUriFetcher(resolver, uri)
    }

    @Suppress("UNCHECKED_CAST")
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Any>) {
        (fetcher as DataFetcher<Any>).loadData(priority, callback)
    }

    override fun cleanup() = fetcher.cleanup()

    override fun cancel() = fetcher.cancel()

    @Suppress("UNCHECKED_CAST")
    override fun getDataClass(): Class<Any> = fetcher.dataClass as Class<Any>

    override fun getDataSource(): DataSource = fetcher.dataSource
}
