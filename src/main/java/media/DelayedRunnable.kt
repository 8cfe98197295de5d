package media

import android.os.Build
import java.util.zip.DataFormatException
import java.util.zip.Inflater

/** Helpers shared by the media parsers. */
object DelayedRunnable {
    @JvmField
    val apiLevel: Int = Build.VERSION.SDK_INT

    /** [value] clamped to min..max. */
    @JvmStatic
    fun constrain(value: Int, min: Int, max: Int): Int = Math.max(min, Math.min(value, max))

    /**
     * Inflates the unread bytes of [input] into [output] (from its start). Returns false when the
     * data is not valid compressed data or ends early.
     */
    @JvmStatic
    fun inflate(input: ParsableBytes, output: ParsableBytes, inflater: Inflater): Boolean {
        if (input.bytesLeft() <= 0) return false
        if (output.data.size < input.bytesLeft()) output.ensureCapacity(2 * input.bytesLeft())
        inflater.setInput(input.data, input.position, input.bytesLeft())
        try {
            var size = 0
            while (true) {
                size += inflater.inflate(output.data, size, output.data.size - size)
                if (inflater.finished()) {
                    output.setData(size, output.data)
                    return true
                }
                if (inflater.needsDictionary() || inflater.needsInput()) return false
                if (size == output.data.size) output.ensureCapacity(output.data.size * 2)
            }
        } catch (e: DataFormatException) {
            return false
        } finally {
            inflater.reset()
        }
    }
}
