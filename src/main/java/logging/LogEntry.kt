package logging

/** One log line: its [level] (android.util.Log priority), [tag] and [message]. */
class LogEntry(@JvmField val level: Int, @JvmField val tag: String, @JvmField val message: String)
