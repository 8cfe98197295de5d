package app.decode

import android.media.MediaDataSource
import java.nio.ByteBuffer

/** A media data source reading from a byte buffer (a duplicate, so the buffer's position is kept). */
class ByteBufferMediaDataSource(buffer: ByteBuffer) : MediaDataSource() {
    private val data: ByteBuffer = buffer.duplicate()

    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        if (position >= data.limit()) return -1
        val count = minOf(size.toLong(), data.limit() - position).toInt()
        data.position(position.toInt())
        data.get(buffer, offset, count)
        return count
    }

    override fun getSize(): Long = data.limit().toLong()

    override fun close() {}
}
