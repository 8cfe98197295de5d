package loading

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.DiskCacheStrategy
import fetching.LoadRequest

/**
 * Loads an image's data from its source. Data that may be cached is kept in [pendingData] and the
 * load rescheduled to write it to the cache; other data and failures go to [callback].
 */
class SourceLoader(@JvmField val helper: Helper, @JvmField val callback: Callback) {
    @JvmField
    var activeRequest: LoadRequest? = null

    @JvmField
    var pendingData: Any? = null

    @JvmField
    var cacheKey: Key? = null

    /** The load's settings: its disk-cache strategy. */
    class Helper(@JvmField val strategy: DiskCacheStrategy)

    interface Callback {
        fun reschedule()
        fun onFetchReady(sourceKey: Key, data: Any?, fetcher: DataFetcher<*>, dataSource: DataSource, cacheKey: Key?)
        fun onFetchFailed(cacheKey: Key?, e: Exception, fetcher: DataFetcher<*>, dataSource: DataSource)
    }
}
