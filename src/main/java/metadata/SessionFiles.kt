package metadata

import app.files.StorageDirs
import java.io.File

/** The per-session files of crash reporting, under "sessions/<session id>" of the storage root. */
class SessionFiles(private val dirs: StorageDirs) {
    fun getSessionFile(sessionId: String, name: String): File {
        val dir = File(File(dirs.rootDir, "sessions"), sessionId)
        dir.mkdirs()
        return File(dir, name)
    }
}
