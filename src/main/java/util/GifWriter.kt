package util

import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer

/** Writes encoded GIF bytes to a file. */
object GifWriter {
    @JvmStatic
    fun write(bytes: ByteBuffer, file: File) {
        FileOutputStream(file).channel.use { channel ->
            while (bytes.hasRemaining()) channel.write(bytes)
        }
    }
}
