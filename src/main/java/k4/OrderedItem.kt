package k4

/** An item with a numeric order; SortComparator kind 18 orders by it. */
interface OrderedItem {
    val order: Int
}
