package counters

/**
 * Counts down outstanding calls: [pendingCount] reaching zero completes, going below zero fails;
 * once [finished], nothing changes. [onDone] receives null on completion or the failure.
 */
class RetryCounter(@JvmField var pendingCount: Long, private val onDone: (Throwable?) -> Unit) {
    @JvmField
    val lock = Any()

    @JvmField
    var finished = false

    fun complete() {
        finished = true
        onDone(null)
    }

    fun fail(error: Throwable) {
        finished = true
        onDone(error)
    }
}
