package app.media

import java.io.IOException

/** Media input that can be read ahead ("peeked") without consuming it. */
interface PeekableInput {
    /** How far ahead of the read position peeking has got. */
    var peekPosition: Long

    @Throws(IOException::class)
    fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean

    @Throws(IOException::class)
    fun advancePeekPosition(length: Int, allowEndOfInput: Boolean): Boolean
}
