package subtitle

/** Which cues a parse call hands out: those from [startTimeUs] on, or all with [outputAllCues]. */
class ParseOptions(@JvmField val startTimeUs: Long, @JvmField val outputAllCues: Boolean) {
    companion object {
        /** Every cue, from the start of the data. */
        @JvmField
        val ALL = ParseOptions(Long.MIN_VALUE + 1, true)
    }
}
