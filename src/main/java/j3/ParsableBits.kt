package j3

/** Reads bit fields, most significant bit first, from the first [limit] bytes of [data]. */
class ParsableBits(private val limit: Int, @JvmField val data: ByteArray) {
    private var position = 0

    fun setPosition(bitPosition: Int) {
        position = bitPosition
    }

    fun skipBits(count: Int) {
        position += count
        check(position <= limit * 8) { "read past end" }
    }

    fun readBits(count: Int): Int {
        var value = 0
        for (i in 0 until count) {
            val byte = data[position / 8].toInt()
            val bit = (byte shr (7 - position % 8)) and 1
            value = (value shl 1) or bit
            position++
        }
        check(position <= limit * 8) { "read past end" }
        return value
    }
}
