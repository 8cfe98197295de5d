package hooks

/** The size a cached item counts for, and the cache file name for a URL. */
interface ViewHolderHook {
    fun getSize(bitmapSize: Long): Long

    fun generateName(url: String): String
}
