package fonts

import android.database.Cursor
import android.net.Uri

/** Queries a font provider; close releases the provider. */
interface ProviderQuery {
    fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor?

    fun close()
}
