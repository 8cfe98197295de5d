package v

/** An item with an index; SortComparator's default kind orders by it. */
interface IndexedItem {
    val index: Int
}
