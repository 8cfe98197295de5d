package metadata

import java.nio.ByteBuffer

/**
 * A table of the font's embedded metadata: the little-endian buffer it lives in, the table's
 * position there, and where its vtable starts and how many bytes that vtable has.
 */
class MetadataTable {
    var buffer: ByteBuffer? = null
    var position: Int = 0
    var vtableStart: Int = 0
    var vtableSize: Int = 0

    /**
     * The offset of a field from the table's position, read from the vtable at [vtableOffset]
     * (4 plus twice the field index), or 0 when the table does not carry the field.
     */
    fun fieldOffset(vtableOffset: Int): Int =
        if (vtableOffset < vtableSize) buffer!!.getShort(vtableStart + vtableOffset).toInt() else 0
}
