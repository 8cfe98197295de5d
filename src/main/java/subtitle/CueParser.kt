package subtitle

import androidx.media3.common.util.Consumer
import i3.c_2 as LegacySubtitle
import i3.k_2
import i3.l_2
import media.Sink

/** Parses subtitle sample data into cues. */
interface CueParser : l_2 {
    /** Parses the whole data into a subtitle. */
    fun parseLegacy(bytes: ByteArray, offset: Int, length: Int): LegacySubtitle

    /** Parses bytes[arrayOffset until arrayOffset + length] and hands its cues to [output]. */
    fun parse(bytes: ByteArray, arrayOffset: Int, length: Int, options: ParseOptions, output: Sink)

    /** Drops state kept between calls. */
    fun reset()

    override fun h(data: ByteArray, offset: Int, length: Int, options: k_2, output: Consumer<Any>) {
        parse(data, offset, length, ParseOptions.ALL, Sink { output.accept(it) })
    }
}
