package glyphs

import app.common.StateHolder
import metadata.MetadataTable
import java.nio.ByteBuffer

/**
 * The metadata of one emoji of [repo]'s font: entry [index] of the entry vector (field 6) of the
 * metadata table held in repo.primary. Its code points are the int vector in field 16.
 */
class MessagesBadgeClickListener(@JvmField val repo: StateHolder, @JvmField val index: Int) {

    /** The entry's table, reached through the offset stored in the vector slot. */
    fun item(): GlyphEntry {
        val table = repo.primary as MetadataTable
        val buffer = table.buffer as ByteBuffer
        val field = table.fieldOffset(6)
        val vectorStart = field + table.position
        val vector = buffer.getInt(vectorStart) + vectorStart + 4
        val slot = vector + index * 4
        return GlyphEntry(buffer, slot + buffer.getInt(slot))
    }

    /** How many code points make up the emoji, 0 when the entry has none. */
    fun codepointsLength(): Int {
        val entry = item()
        val field = entry.a(16)
        if (field == 0) return 0
        val at = field + entry.a
        return entry.d.getInt(at + entry.d.getInt(at))
    }

    /** Code point [i] of the emoji. */
    fun codepointAt(i: Int): Int {
        val entry = item()
        val field = entry.a(16)
        if (field == 0) return 0
        val at = field + entry.a
        return entry.d.getInt(at + entry.d.getInt(at) + 4 + i * 4)
    }
}
