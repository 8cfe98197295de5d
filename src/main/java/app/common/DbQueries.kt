package app.common

import android.database.Cursor
import android.database.MatrixCursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery

/** Runs queries against a Room database. */
object DbQueries {
    /**
     * Runs [query] on [db]. With [maybeCopy] the rows are copied into memory and the database
     * cursor closed at once, so the result outlives the transaction that read it.
     */
    @JvmStatic
    fun query(db: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean): Cursor {
        val cursor = db.query(query, null)
        if (!maybeCopy) return cursor
        cursor.use { c ->
            val copy = MatrixCursor(c.columnNames, c.count)
            while (c.moveToNext()) {
                copy.addRow(Array<Any?>(c.columnCount) { i ->
                    when (c.getType(i)) {
                        Cursor.FIELD_TYPE_NULL -> null
                        Cursor.FIELD_TYPE_INTEGER -> c.getLong(i)
                        Cursor.FIELD_TYPE_FLOAT -> c.getDouble(i)
                        Cursor.FIELD_TYPE_BLOB -> c.getBlob(i)
                        else -> c.getString(i)
                    }
                })
            }
            return copy
        }
    }
}
