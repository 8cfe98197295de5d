/*
 * Serves http and https urls to the image loader as streams. fetcherFor turns the model into a
 * GlideUrl, reusing the one cached for that model in the holder's LoaderCache. It wraps that url
 * in an HttpUrlFetcher with a 2500 ms timeout, inside UrlFetcher, which adapts the stream-typed
 * callback to the untyped fetcher interface.
 */
package stream

import app.holder.MultiPurposeHolder
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.HttpUrlFetcher
import com.bumptech.glide.load.data.e_2
import com.bumptech.glide.load.model.GlideUrl
import loader.DataLoader
import loader.LoaderCache

/**
 * Loads http and https urls as streams. The holder's payload holds the cache of parsed urls, so
 * each url string is parsed once.
 */
class StreamLoader(private val cacheHolder: MultiPurposeHolder) : DataLoader {

    override fun handles(model: Any): Boolean {
        // The text is a GlideUrl's url, else the string itself, else the model's toString.
        val text = (model as? GlideUrl)?.toStringUrl() ?: model as? String ?: model.toString()
        return text.startsWith("http://") || text.startsWith("https://")
    }

    override fun fetcherFor(model: Any): e_2? {
        if (!handles(model)) return null
        // The holder's payload must be a LoaderCache, or this cast throws.
        val cache = cacheHolder.payload as LoaderCache
        val url = model as? GlideUrl
            ?: cache.get(model) as GlideUrl?
            ?: GlideUrl(model.toString()).also { cache.put(model, it) }
        return UrlFetcher(HttpUrlFetcher(url, TIMEOUT_MS))
    }

    /** Streams one url. */
    private class UrlFetcher(private val fetcher: HttpUrlFetcher) : e_2 {
        /**
         * The cast holds because generics are erased, so the callback receives the InputStream the
         * wrapped fetcher produces.
         */
        @Suppress("UNCHECKED_CAST")
        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Any>) =
            fetcher.loadData(priority, callback as DataFetcher.DataCallback<in java.io.InputStream>)

        override fun cleanup() = fetcher.cleanup()

        override fun cancel() = fetcher.cancel()

        @Suppress("UNCHECKED_CAST")
        override fun getDataClass(): Class<Any> = fetcher.dataClass as Class<Any>

        override fun getDataSource(): DataSource = fetcher.dataSource
    }

    companion object {
        private const val TIMEOUT_MS = 2500
    }
}
