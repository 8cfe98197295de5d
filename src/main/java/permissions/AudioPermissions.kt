package permissions

import java.io.File

/** Receives the file a log export wrote, to share it. */
class AudioPermissions(private val onFile: (File) -> Unit) {
    operator fun invoke(file: File) = onFile(file)
}
