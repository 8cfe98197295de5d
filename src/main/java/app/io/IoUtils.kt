package app.io

import android.util.Log
import java.io.Closeable
import java.io.IOException
import java.io.InputStream

object IoUtils {
    /** Closes the stream if there is one, logging message when that fails. */
    @JvmStatic
    fun closeOrLog(closeable: Closeable?, message: String) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", message, e)
        }
    }

    /** Reads the whole stream as UTF-8 text. */
    @JvmStatic
    fun streamToString(stream: InputStream): String = stream.bufferedReader(Charsets.UTF_8).readText()
}
