package ui

import android.database.Cursor

/** Cursor helpers for generated queries. */
object DialogUtils {
    /**
     * The index of [name] in [cursor], also found when the column came back quoted in backticks.
     * Throws when the cursor has no such column.
     */
    @JvmStatic
    fun columnIndex(cursor: Cursor, name: String): Int {
        var index = cursor.getColumnIndex(name)
        if (index < 0) index = cursor.getColumnIndex("`$name`")
        if (index < 0) {
            throw IllegalArgumentException(
                "column '$name' does not exist. Available columns: " + cursor.columnNames.joinToString()
            )
        }
        return index
    }
}
