package exits

/** An exit reason and time read from a crash report. */
class ExitInfoRecord(private val reason: Int, private val timestamp: Long) : ExitInfo {
    override fun getReason(): Int = reason

    override fun getTimestamp(): Long = timestamp
}
