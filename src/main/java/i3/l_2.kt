package i3

import androidx.media3.common.util.Consumer

/** Parses subtitle data, handing each parsed result to the output. */
interface l_2 {
    /** Parses length bytes of data from offset, as the options ask, passing each result to output. */
    fun h(data: ByteArray, offset: Int, length: Int, options: k_2, output: Consumer<Any>)
}
