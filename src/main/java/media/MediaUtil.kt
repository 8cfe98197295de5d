package media

import java.util.zip.DataFormatException
import java.util.zip.Inflater

object MediaUtil {
    /**
     * Inflates the bytes left in [input] into [output], which is reset to hold exactly the
     * inflated bytes. Returns false when there is nothing to inflate or the data is not valid.
     */
    @JvmStatic
    fun inflate(input: ParsableBytes, output: ParsableBytes, inflater: Inflater): Boolean {
        if (input.bytesLeft() <= 0) return false
        var buffer = output.data
        if (buffer.size < input.bytesLeft()) buffer = ByteArray(2 * input.bytesLeft())
        inflater.setInput(input.data, input.position, input.bytesLeft())
        try {
            var size = 0
            while (true) {
                size += inflater.inflate(buffer, size, buffer.size - size)
                if (inflater.finished()) {
                    output.setData(size, buffer)
                    return true
                }
                if (inflater.needsDictionary() || inflater.needsInput()) return false
                if (size == buffer.size) buffer = buffer.copyOf(buffer.size * 2)
            }
        } catch (e: DataFormatException) {
            return false
        } finally {
            inflater.reset()
        }
    }
}
