package glyphs

import java.nio.ByteBuffer

/**
 * One entry table of the font's metadata: [d] is the buffer, [a] the table's position in it.
 * a(field) gives the offset of a field from [a], or 0 when the entry lacks it.
 */
class GlyphEntry(@JvmField val d: ByteBuffer, @JvmField val a: Int) {
    private val vtableStart = a - d.getInt(a)
    private val vtableSize = d.getShort(vtableStart).toInt()

    fun a(vtableOffset: Int): Int =
        if (vtableOffset < vtableSize) d.getShort(vtableStart + vtableOffset).toInt() else 0
}
