package bits

/** Reads big-endian bit fields from the first [size] bytes of [data]. */
class BitReader(private val size: Int, private val data: ByteArray) {
    private var bitPosition = 0

    fun getPosition(): Int = bitPosition

    fun setPosition(position: Int) {
        require(position in 0..size * 8) { "bit position $position outside the data" }
        bitPosition = position
    }

    /** Reads [count] bits (at most 32), most significant first. */
    fun readBits(count: Int): Int {
        var value = 0
        for (i in 0 until count) {
            val byte = data[bitPosition ushr 3].toInt()
            val bit = (byte shr (7 - (bitPosition and 7))) and 1
            value = (value shl 1) or bit
            bitPosition++
        }
        return value
    }
}
