package app.files

import android.content.Context
import java.io.File

/** The app-private directory crash reporting keeps its files in. */
class StorageDirs(context: Context) {
    @JvmField
    val rootDir: File = File(context.filesDir, ".com.google.firebase.crashlytics.files.v1").apply { mkdirs() }
}
