package ej

/** An item that reports its rank; SortComparator kind 16 orders by it. */
interface RankedItem {
    fun rank(): Int
}
