package okio.internal

/** A named entry; SortComparator kind 26 orders entries by their name [a]. */
class g_2(@JvmField val a: String)
