package timeutil

/** An event's offset from UTC in whole hours. */
data class UtcOffset(@JvmField val hours: Int) {
    /** The offset in milliseconds. */
    val millis: Long
        get() = hours * 3_600_000L
}
