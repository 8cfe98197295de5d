package androidx.media3.common;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import database.DatabaseHelper;

/**
 * Base of the app's table stores: a subclass gives its DAO (m) and its id column (n); rows are
 * looked up by a map of column to value.
 */
public abstract class f_2 {

    /** The kind of store; 6 is a store backed by the app database. */
    public final int kind;

    /** The database helper, set when the store is made with a context. */
    public Object b;

    public f_2(final int kind) {
        this.kind = kind;
    }

    public f_2(final Context context, final int kind) {
        this.kind = kind;
        this.b = DatabaseHelper.getInstance(context);
    }

    public abstract Dao m();

    public abstract String n();

    /**
     * Every row whose columns equal the given values; an empty list when the query fails.
     */
    @SuppressWarnings("unchecked")
    public List z(final Map<String, ?> params) {
        try {
            return m().queryForFieldValuesArgs((Map<String, Object>) params);
        } catch (SQLException e) {
            return new java.util.ArrayList<>();
        }
    }

    /**
     * The first row whose columns equal the given values, or null.
     */
    public Object k(final Map<String, ?> params) {
        final List rows = z(params);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
