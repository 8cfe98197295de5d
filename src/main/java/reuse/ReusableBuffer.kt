package reuse

/** A scratch buffer lent out by a pool and given back after use; clear() empties it for the next user. */
class ReusableBuffer {
    @JvmField
    var data: ByteArray = ByteArray(0)

    @JvmField
    var length: Int = 0

    fun clear() {
        length = 0
    }
}
