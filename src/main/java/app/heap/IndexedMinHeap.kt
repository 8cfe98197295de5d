package app.heap

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlinx.coroutines.w0_2
import kotlinx.coroutines.x0_2

/**
 * A min heap of [w0_2] nodes. Each node keeps its own index
 * in the backing array.
 */
open class IndexedMinHeap {
    @JvmField
    public var heap: Array<w0_2?>? = null

    // Accessed only through SIZE_UPDATER, which looks the field up by name
    @Volatile
    private var `_size$volatile` = 0

    /**
     * Appends at the end and sifts up. Capacity starts at 4 and doubles when full: the fifth add
     * copies into 8 slots, the ninth into 16.
     */
    public fun add(node: w0_2) {
        node.d(this as x0_2)
        val size = SIZE_UPDATER.get(this)
        var heap = heap
        if (heap == null) {
            heap = arrayOfNulls<w0_2>(HEAP_START_CAPACITY)
            this.heap = heap
        } else if (size >= heap.size) {
            heap = heap.copyOf(size * 2)
            this.heap = heap
        }
        // The old count is the new node's slot; the count is raised before sifting so later reads
        // include the node.
        SIZE_UPDATER.getAndIncrement(this)
        heap[size] = node
        // remove looks the node up by this slot, and swap keeps it current on every move.
        node.c = size
        siftUp(size) // restore the heap order
    }

    public fun remove(node: w0_2) {
        synchronized(this) {
            /* node was already removed from this queue? */
            if (node.a() == null) return // yes, nothing to do
            /* remove node by index */
            removeAt(node.c)
        }
    }


    /**
     * Place the last child in the empty slot.
     * If smaller than parent, sift-up
     *
     * Otherwise, sift-down by finding the smaller child
     * and swapping that in place of the empty-slot.
     * */
    public fun removeAt(index: Int): w0_2 {
        val heap = heap!!
        SIZE_UPDATER.getAndDecrement(this)

        do {
            val size = SIZE_UPDATER.get(this)
            // Removing the last slot needs no reordering, because the node is already at the end.
            if (index >= size) break

            // Moves the removed node to the last slot and the last node into the hole. With 5
            // nodes, removing slot 1 decrements the count to 4 and swaps slots 1 and 4.
            swap(index, size)

            val parentIndex = (index - 1) / 2

            // The index > 0 test keeps the root out of this branch, since its computed parent is
            // slot 0 itself.
            if (index > 0 && heap[index]!! < heap[parentIndex]!!) {
                /* The moved node is smaller than its parent: sift it up */
                swap(index, parentIndex)
                siftUp(parentIndex)
                break
            }

            /* Otherwise sift it down, swapping with the smaller child */
            var current = index
            while (true) {
                val j = current * 2 + 1 // left child index
                if (j >= SIZE_UPDATER.get(this)) break
                val h = this.heap!!
                var k = j + 1 // right child index
                // The right child is chosen only if it exists and is strictly smaller, so ties go
                // left.
                if (!(k < SIZE_UPDATER.get(this) && h[k]!! < h[j]!!)) {
                    k = j // left child is the smaller one
                }
                if (h[current]!! <= h[k]!!) break
                swap(current, k)
                current = k
            }
        } while (false)

        // After the swap the removed node sits at the slot equal to the new count, so this reads
        // and then clears that slot.
        val result = heap[SIZE_UPDATER.get(this)]!!
        result.d(null)
        // -1 marks a node that holds no slot.
        result.c = -1
        heap[SIZE_UPDATER.get(this)] = null
        return result
    }

    public fun siftUp(index: Int) {
        var i = index
        while (i > 0) {
            // If no bigger than parent, we are done
            val parentIndex = (i - 1) / 2
            val parent: w0_2 = heap!![parentIndex]!!
            val child: w0_2 = heap!![i]!!
            // Equal keys stop the climb, so equal nodes are never swapped.
            if (parent <= child) return
            // Otherwise swap parent and current node and update idx
            swap(i, parentIndex)
            i = parentIndex
        }
    }

    public fun swap(i: Int, j: Int) {
        val h = heap!!
        val hJValue = h[j]!!
        val hIValue = h[i]!!
        h[i] = hJValue
        h[j] = hIValue

        hJValue.c = i
        hIValue.c = j
    }

    public companion object {

        private const val HEAP_START_CAPACITY = 4

        @JvmField
        public val SIZE_UPDATER: AtomicIntegerFieldUpdater<IndexedMinHeap> =
            AtomicIntegerFieldUpdater.newUpdater(IndexedMinHeap::class.java, "_size\$volatile")

    }

}
