package com.velnevio.mydefaultpname.presentations;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A ParamMap that can also hold a group of alternative LIKE conditions: a row matches when every
 * ParamMap condition holds and, if the group is not empty, at least one of its columns contains
 * its text. Stores run it through f_2.z(QueryBuilder); values go in as parameters.
 */
public class QueryBuilder extends ParamMap {

    /** Column -> text; a row must contain at least one of these (SQL LIKE '%text%' ... OR ...). */
    public final Map<String, String> orLikes = new LinkedHashMap<>();

    /** Drops every condition, the selection, the order and the limit. */
    public void reset() {
        clear();
    }

    @Override
    public void clear() {
        super.clear();
        orLikes.clear();
    }

    /** Adds the condition column = value. */
    public void whereEquals(String column, Object value) {
        put(column, value);
    }

    /** Adds the condition column != value. */
    public void whereNotEquals(String column, Object value) {
        notEquals.put(column, value);
    }

    /** Adds the condition that the boolean column is true. */
    public void whereTrue(String column) {
        put(column, true);
    }

    /** Adds column LIKE '%text%' to the group of alternatives. */
    public void orLike(String column, String text) {
        orLikes.put(column, text);
    }

    /** Loads only these columns. */
    public void selectColumns(String... names) {
        Collections.addAll(columns, names);
    }

    public String getOrderByClause() {
        return sortOrder;
    }

    /** Replaces the whole ORDER BY clause. */
    public void setOrderByClause(String clause) {
        sortOrder = clause;
    }

    /** Runs this query on the DAO. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List query(Dao dao) throws SQLException {
        final com.j256.ormlite.stmt.QueryBuilder qb = dao.queryBuilder();
        final int clauses = size() + notEquals.size() + likes.size() + ins.size()
                + (orLikes.isEmpty() ? 0 : 1);
        final Where where = clauses > 0 ? qb.where() : null;
        for (Map.Entry<String, Object> e : entrySet()) {
            where.eq(e.getKey(), new SelectArg(e.getValue()));
        }
        for (Map.Entry<String, Object> e : notEquals.entrySet()) {
            where.ne(e.getKey(), new SelectArg(e.getValue()));
        }
        for (Map.Entry<String, String> e : likes.entrySet()) {
            where.like(e.getKey(), new SelectArg("%" + e.getValue() + "%"));
        }
        for (Map.Entry<String, Collection<?>> e : ins.entrySet()) {
            final List<Object> args = new ArrayList<>();
            for (Object v : e.getValue()) {
                args.add(new SelectArg(v));
            }
            where.in(e.getKey(), args);
        }
        if (!orLikes.isEmpty()) {
            for (Map.Entry<String, String> e : orLikes.entrySet()) {
                where.like(e.getKey(), new SelectArg("%" + e.getValue() + "%"));
            }
            if (orLikes.size() > 1) {
                where.or(orLikes.size());
            }
        }
        if (clauses > 1) {
            where.and(clauses);
        }
        if (!columns.isEmpty()) {
            qb.selectColumns(columns);
        }
        if (distinct) {
            qb.distinct();
        }
        if (sortOrder != null && !sortOrder.isEmpty()) {
            qb.orderByRaw(sortOrder);
        }
        if (limit > 0) {
            qb.limit((long) limit);
        }
        return qb.query();
    }
}
