package encode

import java.io.File

/** Writes data to a file; true when it was written whole. */
interface FileEncoder {
    fun encode(data: Any, file: File, options: EncodeOptions): Boolean
}
