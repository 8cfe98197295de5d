package mediasource

import extractor.SeekInfo

/**
 * A period read progressively from one stream; once the extractor knows how to seek in it,
 * applySeekInfo takes that and tells [listener] the (new) duration and seekability.
 */
class ProgressivePeriod(private val listener: (durationUs: Long, isSeekable: Boolean) -> Unit) {
    @JvmField
    var seekInfo: SeekInfo? = null

    @JvmField
    var durationUs = -9223372036854775807L

    fun applySeekInfo(info: SeekInfo) {
        seekInfo = info
        // A known duration is kept when the stream does not report its own.
        if (info.durationUs != -9223372036854775807L) durationUs = info.durationUs
        listener(durationUs, info.isSeekable)
    }
}
