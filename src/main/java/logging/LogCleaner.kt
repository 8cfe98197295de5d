package logging

/** Deletes the collected app logs. */
interface LogCleaner {
    fun clear()
}
