package androidx.work

import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream

/** Work input built from a map of values ([data]). */
class g_2(values: Map<String, *>) {
    @JvmField
    val data: Data = Data.Builder().putAll(values).build()

    companion object {
        /** Checks that [input] fits the work input size limit; throws IllegalStateException when not. */
        @JvmStatic
        fun c(input: g_2): Int {
            val bytes = ByteArrayOutputStream()
            ObjectOutputStream(bytes).use { out ->
                val map = input.data.keyValueMap
                out.writeInt(map.size)
                for ((key, value) in map) {
                    out.writeUTF(key)
                    out.writeObject(value)
                }
            }
            check(bytes.size() <= Data.MAX_DATA_BYTES) { "Data cannot occupy more than ${Data.MAX_DATA_BYTES} bytes when serialized" }
            return bytes.size()
        }
    }
}
