package ej

/** An item carrying a score; SortComparator kind 14 orders by it, lowest first. */
interface ScoredItem {
    val score: Int
}
