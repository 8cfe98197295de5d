package stream

import app.holder.MultiPurposeHolder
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
        val text = (model as? GlideUrl)?.toStringUrl() ?: model as? String ?: model.toString()
        return text.startsWith("http://") || text.startsWith("https://")
    }

    override fun fetcherFor(model: Any): e_2? {
        if (!handles(model)) return null
        val cache = cacheHolder.payload as LoaderCache
        val url = model as? GlideUrl
            ?: cache.get(model) as GlideUrl?
            ?: GlideUrl(model.toString()).also { cache.put(model, it) }
        return HttpUrlFetcher(url, TIMEOUT_MS)
    }

    companion object {
        private const val TIMEOUT_MS = 2500
    }
}
