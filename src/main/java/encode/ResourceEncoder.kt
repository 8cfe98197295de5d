package encode

import com.bumptech.glide.load.EncodeStrategy
import java.io.File

/** Writes a resource to a file. */
interface ResourceEncoder {
    fun writeGifData(toEncode: Any?, file: File?, options: EncodeOptions?): Boolean
    fun getEncodeStrategy(options: EncodeOptions?): EncodeStrategy
}
