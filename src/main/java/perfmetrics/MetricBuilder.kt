package perfmetrics

/** A performance metric being filled in: its name and the time it was taken (microseconds since the epoch). */
class MetricBuilder(@JvmField val name: String) {
    @JvmField
    var timeMicros: Long = 0L

    fun setTime(micros: Long) {
        timeMicros = micros
    }
}
