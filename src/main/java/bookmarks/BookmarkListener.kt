package bookmarks

/** A screen's bookmark control: whether its item is bookmarked, and flipping that. */
interface BookmarkListener {
    fun toggleBookmark()

    fun isBookmarked(): Boolean
}
