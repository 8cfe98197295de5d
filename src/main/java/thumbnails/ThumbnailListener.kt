package thumbnails

/** A cache that can be closed, cleared and trimmed when memory runs low. */
interface ThumbnailListener {
    fun close()

    fun clearMemory()

    fun trimMemory(level: Int)
}
