package u4;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

/** Room query helpers. */
public final class e_2 {

    private e_2() {
    }

    /**
     * Runs the query on the database; with maybeCopy a windowed cursor is copied into memory
     * first, so it stays readable after the database moves on.
     */
    public static Cursor A(RoomDatabase database, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(database, query, maybeCopy, null);
    }
}
