package bookmark

/** Something the user can bookmark from a detail screen. */
interface BookmarkToggle {
    fun toggleBookmark()

    fun isBookmarked(): Boolean
}
