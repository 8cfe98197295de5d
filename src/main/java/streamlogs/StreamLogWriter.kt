package streamlogs

import android.os.Build
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Exports the chat logs: the export goes into [config].directory, made of a header and then the
 * log files kept in [config].logDirectory ([logFiles]).
 */
class StreamLogWriter(@JvmField val config: Config) {
    /** Where exports are written, and where the logs are kept. */
    class Config(@JvmField val directory: File, @JvmField val logDirectory: File, @JvmField val appVersion: String)

    @JvmField
    val dateFormat = SimpleDateFormat("yyyy-MM-dd-HHmmss", Locale.US)

    /** The log files kept so far. */
    val logFiles: List<File>
        get() = config.logDirectory.listFiles()?.toList() ?: emptyList()

    /** The export's header: app version, device, Android version and export time. */
    fun buildHeader(config: Config): String = buildString {
        append("App version: ").append(config.appVersion).append('\n')
        append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n')
        append("Android: ").append(Build.VERSION.RELEASE).append(" (API ").append(Build.VERSION.SDK_INT).append(")\n")
        append("Exported: ").append(Date()).append("\n\n")
    }
}
