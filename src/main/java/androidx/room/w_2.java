package androidx.room;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * A pooled query statement: d(argCount, sql) takes one from Room's pool, L/h bind a null or a
 * string to a 1-based parameter, release() gives it back.
 */
public final class w_2 implements SupportSQLiteQuery {

    private final RoomSQLiteQuery query;

    private w_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static w_2 d(int argCount, String sql) {
        return new w_2(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public void L(int index) {
        query.bindNull(index);
    }

    public void h(int index, String value) {
        query.bindString(index, value);
    }

    public void release() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    /** Binds a long to a 1-based parameter. */
    public void v(int index, long value) {
        query.bindLong(index, value);
    }
}
