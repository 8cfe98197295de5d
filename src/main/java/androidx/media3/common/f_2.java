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
    @androidx.annotation.Nullable
    public Object k(final Map<String, ?> params) {
        final List rows = z(params);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Saves the row: updates it when its id is stored, inserts it otherwise. */
    @SuppressWarnings("unchecked")
    public void D(final Object row) {
        try {
            m().createOrUpdate(row);
        } catch (SQLException e) {
            throw new IllegalStateException("Could not save " + row, e);
        }
    }

    /** Reloads the row's fields from its stored row (kept as they are when it cannot be read). */
    @SuppressWarnings("unchecked")
    public void y(final Object row) {
        try {
            m().refresh(row);
        } catch (SQLException e) {
            android.util.Log.w("f_2", "Could not reload " + row, e);
        }
    }

    /** Every row of the table; an empty list when the query fails. */
    public List A() {
        try {
            return m().queryForAll();
        } catch (SQLException e) {
            return new java.util.ArrayList<>();
        }
    }

    /** Inserts a new row (such as a queued sync parameter). */
    @SuppressWarnings("unchecked")
    public void save(final Object row) {
        try {
            m().create(row);
        } catch (SQLException e) {
            throw new IllegalStateException("Could not save " + row, e);
        }
    }

    /**
     * Every row matching the whole query: equalities, inequalities, LIKE '%text%', IN lists, the
     * selected columns, DISTINCT, ORDER BY and LIMIT; values go in as parameters. Java picks this
     * over z(Map) wherever the argument is a ParamMap. An empty list when the query fails.
     */
    @SuppressWarnings("unchecked")
    public List z(final com.velnevio.mydefaultpname.presentations.ParamMap params) {
        try {
            final com.j256.ormlite.stmt.QueryBuilder qb = m().queryBuilder();
            final int clauses = params.size() + params.notEquals.size() + params.likes.size()
                    + params.ins.size();
            final com.j256.ormlite.stmt.Where where = clauses > 0 ? qb.where() : null;
            for (Map.Entry<String, Object> e : params.entrySet()) {
                where.eq(e.getKey(), new com.j256.ormlite.stmt.SelectArg(e.getValue()));
            }
            for (Map.Entry<String, Object> e : params.notEquals.entrySet()) {
                where.ne(e.getKey(), new com.j256.ormlite.stmt.SelectArg(e.getValue()));
            }
            for (Map.Entry<String, String> e : params.likes.entrySet()) {
                where.like(e.getKey(), new com.j256.ormlite.stmt.SelectArg("%" + e.getValue() + "%"));
            }
            for (Map.Entry<String, java.util.Collection<?>> e : params.ins.entrySet()) {
                final java.util.List<Object> args = new java.util.ArrayList<>();
                for (Object v : e.getValue()) {
                    args.add(new com.j256.ormlite.stmt.SelectArg(v));
                }
                where.in(e.getKey(), args);
            }
            if (clauses > 1) {
                where.and(clauses);
            }
            if (!params.columns.isEmpty()) {
                qb.selectColumns(params.columns);
            }
            if (params.distinct) {
                qb.distinct();
            }
            if (params.sortOrder != null && !params.sortOrder.isEmpty()) {
                qb.orderByRaw(params.sortOrder);
            }
            if (params.limit > 0) {
                qb.limit((long) params.limit);
            }
            return qb.query();
        } catch (SQLException e) {
            return new java.util.ArrayList<>();
        }
    }

    /** Every row matching the query, its group of alternative LIKEs included; an empty list when it fails. */
    public List z(final com.velnevio.mydefaultpname.presentations.QueryBuilder query) {
        try {
            return query.query(m());
        } catch (SQLException e) {
            return new java.util.ArrayList<>();
        }
    }
}
