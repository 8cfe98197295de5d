package app.bookmark

/** An item whose bookmark the user can flip, and whether it may be edited or removed. */
interface Bookmarkable {
    fun toggleBookmark()
    fun isBookmarked(): Boolean
    fun isEditable(): Boolean
    fun isRemovable(): Boolean
}
