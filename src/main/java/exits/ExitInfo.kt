package exits

/** Why the app's last process ended, as the system reported it. */
interface ExitInfo {
    fun getReason(): Int

    fun getTimestamp(): Long
}
