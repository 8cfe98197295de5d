package okio.internal

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/** The path separators: [a] slash, [b] backslash. */
object c_2 {
    @JvmField
    val a: ByteString = "/".encodeUtf8()

    @JvmField
    val b: ByteString = "\\".encodeUtf8()
}
