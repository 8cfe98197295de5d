package diff

/** Compares two versions of a list item while lists are diffed. */
abstract class ItemComparator {
    /** True when both stand for the same item. */
    abstract fun sameContents(old: Any, new: Any): Boolean

    /** True when the item's shown content did not change. */
    abstract fun sameItems(old: Any, new: Any): Boolean

    /** What changed between the two, for a partial rebind; null to rebind the whole item. */
    open fun payloadFor(old: Any, new: Any): Any? = null
}
