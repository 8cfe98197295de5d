package u

/** An item with a list position; SortComparator kind 28 orders by it. */
interface PositionedItem {
    val position: Int
}
