package loader

import android.util.LruCache

/** Remembers up to [maxSize] values made for models, dropping the least recently used. */
class LoaderCache(maxSize: Long) {
    private val cache = LruCache<Any, Any>(maxSize.toInt())

    fun get(model: Any): Any? = cache.get(model)

    fun put(model: Any, value: Any) {
        cache.put(model, value)
    }
}
