package com.bumptech.glide.load.data

import android.content.res.AssetManager
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource

/**
 * Fetches the asset at [path] from [assets]: kind 0 as a file descriptor, any other kind as a
 * stream.
 */
class k_2(assets: AssetManager, path: String, kind: Int) : DataFetcher<Any> {
    private val fetcher: AssetPathFetcher<*> =
        if (kind == 0) FileDescriptorAssetPathFetcher(assets, path) else StreamAssetPathFetcher(assets, path)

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
