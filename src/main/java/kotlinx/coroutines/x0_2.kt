package kotlinx.coroutines

import app.heap.IndexedMinHeap

/**
 * The heap of timed [w0_2] nodes: the node due first is at the root.
 */
class x0_2 : IndexedMinHeap()
