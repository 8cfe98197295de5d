package subtitle

import androidx.media3.common.util.Consumer
import i3.c_2 as Subtitle
import i3.k_2
import i3.l_2
import media.ResultConsumer

/** Parses subtitle sample data into cues. */
interface SubtitleParser : l_2 {
    /** Parses the whole data into a subtitle. */
    fun decodeBytes(data: ByteArray?, offset: Int, length: Int): Subtitle

    /** Parses data[offset until offset + length] and hands its cues to [output]. */
    fun decodeAnimatedFrames(data: ByteArray?, offset: Int, length: Int, options: ParseOptions?, output: ResultConsumer?)

    /** Drops state kept between calls. */
    fun reset()

    override fun h(data: ByteArray, offset: Int, length: Int, options: k_2, output: Consumer<Any>) {
        decodeAnimatedFrames(data, offset, length, ParseOptions.ALL, ResultConsumer { output.accept(it) })
    }
}
