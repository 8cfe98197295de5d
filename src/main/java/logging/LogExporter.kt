package logging

/** Hands the collected app logs to the user (for example through a share sheet). */
interface LogExporter {
    fun exportLogs()
}
