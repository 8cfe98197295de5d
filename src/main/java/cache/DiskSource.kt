package cache

import java.io.File

/** Where a disk cache keeps its files. */
interface DiskSource {
    fun getCacheDirectory(): File?
}
