package kotlinx.coroutines

/**
 * A timed node of an [x0_2] heap. Nodes order by their due time; [c] is the node's slot in the
 * heap array, -1 while it holds none.
 */
open class w0_2(@JvmField val nanoTime: Long) : Comparable<w0_2> {
    @JvmField
    var c: Int = -1

    // The heap the node is in; null once removed
    private var heap: x0_2? = null

    fun a(): x0_2? = heap

    fun d(value: x0_2?) {
        heap = value
    }

    override fun compareTo(other: w0_2): Int = nanoTime.compareTo(other.nanoTime)
}
