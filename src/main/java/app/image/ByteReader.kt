package app.image

import java.io.IOException

/** Reads an image header byte by byte. */
interface ByteReader {
    fun readUInt16(): Int
    fun readUInt8(): Short
    fun skip(j: Long): Long

    /** The stream ended before the header was read. */
    class EndOfFileException : IOException("Unexpectedly reached end of a file")
}
