package app.fonts

import android.database.Cursor
import android.net.Uri

/** Queries a font provider; close() releases it. */
interface ContentQueryWrapper {
    fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor?
    fun close()
}
