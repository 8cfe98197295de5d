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
}
