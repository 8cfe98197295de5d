package bookmark

/** A bookmark that is toggled locally and then sent to the server. */
interface BookmarkAction {
    fun toggleBookmarkAndSync()

    fun isBookmarked(): Boolean
}
