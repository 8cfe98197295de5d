package extractor

/** What an extractor found about seeking in a stream: whether it can seek, and its duration (us). */
class SeekInfo(@JvmField val isSeekable: Boolean, @JvmField val durationUs: Long)
