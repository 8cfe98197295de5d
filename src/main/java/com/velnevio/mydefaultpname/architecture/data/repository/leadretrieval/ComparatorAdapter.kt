package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

/** Adapts a comparison function to a Comparator; [kind] only tells which caller built it. */
class ComparatorAdapter(
    private val comparison: (Any, Any) -> Int,
    @Suppress("unused") private val kind: Int
) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int = comparison(o1, o2)
}
