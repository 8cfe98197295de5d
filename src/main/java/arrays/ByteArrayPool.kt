package arrays

import java.util.TreeMap

/**
 * Keeps byte arrays for reuse, up to [maxBytes] in all. get hands out a kept array at least as
 * large as asked for (but not over 8 times larger), or a new one.
 */
class ByteArrayPool(private val maxBytes: Int) {
    private val free = TreeMap<Int, ArrayDeque<ByteArray>>()
    private var currentBytes = 0

    @Synchronized
    fun get(type: Class<*>, size: Int): Any {
        require(type == ByteArray::class.java) { "Only byte arrays are pooled, not $type" }
        val key = free.ceilingKey(size)
        if (key != null && key <= size * 8) {
            val arrays = free.getValue(key)
            val array = arrays.removeLast()
            if (arrays.isEmpty()) free.remove(key)
            currentBytes -= array.size
            return array
        }
        return ByteArray(size)
    }

    @Synchronized
    fun put(array: Any) {
        val bytes = array as ByteArray
        if (bytes.size > maxBytes / 2) return
        free.getOrPut(bytes.size) { ArrayDeque() }.addLast(bytes)
        currentBytes += bytes.size
        while (currentBytes > maxBytes) {
            val key = free.firstKey()
            val arrays = free.getValue(key)
            currentBytes -= arrays.removeLast().size
            if (arrays.isEmpty()) free.remove(key)
        }
    }
}
