package util

import java.util.Locale

object ListUtils {
    /** The lower-case extension of [path] with its dot (".pdf"), or "" when the last segment has none. */
    @JvmStatic
    fun getExtension(path: String): String {
        val name = path.substringAfterLast('/')
        val dot = name.lastIndexOf('.')
        return if (dot == -1) "" else name.substring(dot).lowercase(Locale.ROOT)
    }
}
