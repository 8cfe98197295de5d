package session

import exits.ExitInfo
import java.io.File

/** The files of one native crash session. */
interface SessionFileLocations {
    fun getExitInfo(): ExitInfo?

    fun getSessionFile(): File

    fun getDeviceFile(): File

    fun getMetadataFile(): File

    fun getAppFile(): File

    fun getOsFile(): File

    fun getMinidumpFile(): File
}
