/*
 * Picks one of two asset-path fetchers once, when it is built, and forwards every DataFetcher call
 * to it, so the data class and data source reported are always the chosen fetcher's.
 */
package com.bumptech.glide.load.data

import android.content.res.AssetManager
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource

/** Opens one asset file: kind 1 as an InputStream, otherwise as a ParcelFileDescriptor. */
class k_2(manager: AssetManager, filePath: String, kind: Int) : e_2 {
    /**
     * The unchecked cast lets fetchers with different data types share one field; callers learn
     * the real type through getDataClass.
     */
    @Suppress("UNCHECKED_CAST")
    private val fetcher: DataFetcher<Any> = (if (kind == 1) {
        StreamAssetPathFetcher(manager, filePath)
    } else {
        FileDescriptorAssetPathFetcher(manager, filePath)
    }) as DataFetcher<Any>

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Any>) =
        fetcher.loadData(priority, callback)

    override fun cleanup() = fetcher.cleanup()

    override fun cancel() = fetcher.cancel()

    override fun getDataClass(): Class<Any> = fetcher.dataClass

    override fun getDataSource(): DataSource = fetcher.dataSource
}
