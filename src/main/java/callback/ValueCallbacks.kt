package callback

/** Gives one part (days, hours, minutes…) of a duration in seconds. */
interface ValueCallbacks {
    fun getTimePart(totalSeconds: Long): Int
}
