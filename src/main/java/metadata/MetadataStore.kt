package metadata

import android.util.Log
import java.io.File
import java.nio.charset.Charset

/** Writes crash-report session metadata (user, keys) into the session files of [fileStore]. */
class MetadataStore(@JvmField val fileStore: SessionFiles) {
    companion object {
        @JvmField
        val CHARSET: Charset = Charsets.UTF_8

        /** Deletes [file] if it exists, logging when that fails. */
        @JvmStatic
        fun safeDelete(file: File) {
            if (file.exists() && !file.delete()) {
                Log.w("FirebaseCrashlytics", "Could not delete file ${file.name}")
            }
        }
    }
}
