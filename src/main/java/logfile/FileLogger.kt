package logfile

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * Appends log lines to [file] on a single background thread. [export] hands the file to the
 * callback (on that thread) once every line written before the call is on disk.
 */
class FileLogger(private val file: File) {
    private val executor = Executors.newSingleThreadExecutor()
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    fun log(tag: String, message: String) {
        val now = Date()
        executor.execute {
            val line = timeFormat.format(now) + " " + tag + ": " + message + "\n"
            file.parentFile?.mkdirs()
            file.appendText(line)
        }
    }

    fun export(onExported: (File) -> Unit) {
        executor.execute {
            if (!file.exists()) {
                file.parentFile?.mkdirs()
                file.createNewFile()
            }
            onExported(file)
        }
    }

    fun clear() {
        executor.execute { file.delete() }
    }
}
