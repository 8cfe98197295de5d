package bookmarks

/** Something the user can bookmark. */
interface BookmarkToggle {
    fun isBookmarked(): Boolean
    fun toggleBookmark2()
}
