package extraction

import android.content.Context

/** Reads a value (such as a version string) from a context. */
fun interface ContextValueExtractor {
    fun extract(context: Context): String?
}
