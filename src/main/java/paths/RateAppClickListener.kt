package paths

import okio.ByteString

/** A file-system path held as its UTF-8 [bytes]. */
class RateAppClickListener(@JvmField val bytes: ByteString) {
    /** The drive letter of a Windows-style path such as "C:" or "C:\a", or null. */
    fun volumeLetter(): Char? {
        if (bytes.size < 2 || bytes[1] != ':'.code.toByte()) return null
        val c = bytes[0].toInt().toChar()
        return if (c in 'a'..'z' || c in 'A'..'Z') c else null
    }

    override fun toString(): String = bytes.utf8()
}
