package media

/**
 * A byte array read front to back: reads start at [position] and must stay below [limit].
 * Multi-byte values are big-endian.
 */
class ParsableBytes() {
    var data: ByteArray = ByteArray(0)
        private set
    var limit: Int = 0
        private set
    private var pos = 0

    val position: Int get() = pos

    constructor(limit: Int) : this() {
        data = ByteArray(limit)
        this.limit = limit
    }

    /** Reads [data] up to [limit] from the start. */
    fun setData(limit: Int, data: ByteArray?) {
        this.data = data ?: ByteArray(0)
        this.limit = limit
        pos = 0
    }

    /** Empties the buffer to [limit] bytes, growing the array when it is smaller. */
    fun reset(limit: Int) {
        if (data.size < limit) data = ByteArray(limit)
        this.limit = limit
        pos = 0
    }

    /** Grows the array to at least [size] bytes, keeping its content. */
    fun ensureCapacity(size: Int) {
        if (size > data.size) data = data.copyOf(size)
    }

    fun setLimit(limit: Int) {
        require(limit >= 0 && limit <= data.size)
        this.limit = limit
    }

    fun setPosition(position: Int) {
        require(position >= 0 && position <= limit)
        pos = position
    }

    fun bytesLeft(): Int = limit - pos

    fun skipBytes(count: Int) = setPosition(pos + count)

    fun readBytes(buffer: ByteArray, offset: Int, length: Int) {
        System.arraycopy(data, pos, buffer, offset, length)
        pos += length
    }

    fun readUnsignedByte(): Int = data[pos++].toInt() and 0xFF

    fun readUnsignedShort(): Int = (readUnsignedByte() shl 8) or readUnsignedByte()

    fun readUnsignedInt24(): Int = (readUnsignedShort() shl 8) or readUnsignedByte()

    fun readInt(): Int = (readUnsignedShort() shl 16) or readUnsignedShort()
}
