package media

/** A byte array read front to back: [position] moves as values are read, up to [limit]. */
class ParsableBytes(@JvmField var data: ByteArray = ByteArray(0), limit: Int = data.size) {
    private var pos = 0
    var limit: Int = limit
        private set

    val position: Int get() = pos

    fun setPosition(position: Int) {
        require(position in 0..limit) { "position $position outside 0..$limit" }
        pos = position
    }

    fun bytesLeft(): Int = limit - pos

    /** Points this reader at [data], readable up to [limit], from the start. */
    fun setData(limit: Int, data: ByteArray) {
        this.data = data
        this.limit = limit
        pos = 0
    }

    /** Keeps the backing array (growing it if too small) and makes [limit] bytes readable again from the start. */
    fun reset(limit: Int) {
        if (data.size < limit) data = ByteArray(limit)
        this.limit = limit
        pos = 0
    }

    fun skipBytes(count: Int) = setPosition(pos + count)

    fun readUnsignedByte(): Int = data[pos++].toInt() and 0xFF

    fun readUnsignedShort(): Int = (readUnsignedByte() shl 8) or readUnsignedByte()

    fun readInt(): Int =
        (readUnsignedByte() shl 24) or (readUnsignedByte() shl 16) or (readUnsignedByte() shl 8) or readUnsignedByte()

    fun readBytes(buffer: ByteArray, offset: Int, length: Int) {
        System.arraycopy(data, pos, buffer, offset, length)
        pos += length
    }
}
