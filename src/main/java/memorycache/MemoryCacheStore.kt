/*
 * Declares a string-keyed in-memory bitmap cache; implementations decide eviction and put's
 * result.
 */
package memorycache

import android.graphics.Bitmap

/** An in-memory bitmap cache. */
interface MemoryCacheStore {
    fun get(key: String): Bitmap?
    fun put(key: String, value: Bitmap): Boolean
    fun remove(key: String): Bitmap?
    fun clear()
    fun getKeys(): Collection<*>
}
