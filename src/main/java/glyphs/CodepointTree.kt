package glyphs

import android.util.SparseArray

/**
 * A trie of emoji code point sequences: each level is keyed by one code point, and the node
 * where a sequence ends holds that emoji's metadata.
 */
class CodepointTree(defaultChildrenSize: Int) {
    private val children = SparseArray<CodepointTree>(defaultChildrenSize)

    @JvmField
    var data: MessagesBadgeClickListener? = null

    constructor() : this(1)

    fun get(codepoint: Int): CodepointTree? = children.get(codepoint)

    /** Adds the code points start..end of [data]'s sequence below this node. */
    fun put(data: MessagesBadgeClickListener, start: Int, end: Int) {
        val codepoint = data.codepointAt(start)
        var node = children.get(codepoint)
        if (node == null) {
            node = CodepointTree()
            children.put(codepoint, node)
        }
        if (end > start) node.put(data, start + 1, end) else node.data = data
    }
}
