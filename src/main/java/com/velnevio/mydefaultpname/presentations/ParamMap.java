package com.velnevio.mydefaultpname.presentations;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The query handed to the ORM stores: its entries are the column = value conditions, and the
 * public fields carry the other parts of the query. Every condition must hold for a row to match.
 * A second equality on the same column replaces the first.
 */
public class ParamMap extends LinkedHashMap<String, Object> {

    /** Column -> value pairs a row must differ from. */
    public final Map<String, Object> notEquals = new LinkedHashMap<>();

    /** Column -> text a row's column must contain (SQL LIKE '%text%'). */
    public final Map<String, String> likes = new LinkedHashMap<>();

    /** Column -> values, one of which the row's column must hold (SQL IN). */
    public final Map<String, Collection<?>> ins = new LinkedHashMap<>();

    /** Columns to select; empty selects whole rows. */
    public final List<String> columns = new ArrayList<>();

    /** Select distinct rows (or distinct values of the selected columns). */
    public boolean distinct;

    /** Raw ORDER BY clause, e.g. "city COLLATE NOCASE" or "id desc"; null for no order. */
    public String sortOrder;

    /** Maximum number of rows; 0 means no limit. */
    public int limit;

    /** Adds the condition column = value. */
    public void add(String column, Object value) {
        put(column, value);
    }

    /** Adds the condition column = value. */
    public void addEquals(String column, Object value) {
        put(column, value);
    }

    /** Adds the condition column = value. */
    public void addFilter(String column, Object value) {
        put(column, value);
    }

    /** Adds the condition column = value. */
    public void addParam(String column, Object value) {
        put(column, value);
    }

    /** Adds the condition column = value. */
    public void equal(String column, Object value) {
        put(column, value);
    }

    /** Adds the condition column != value. */
    public void addNotEqual(String column, Object value) {
        notEquals.put(column, value);
    }

    /** Adds the condition column != value. */
    public void addNotEquals(String column, Object value) {
        notEquals.put(column, value);
    }

    /** Adds the condition column != value. */
    public void notEqual(String column, Object value) {
        notEquals.put(column, value);
    }

    /** Adds the condition that column contains text. */
    public void addLike(String column, String text) {
        likes.put(column, text);
    }

    /** Adds the condition that column holds one of values. */
    public void addIn(String column, Collection<?> values) {
        ins.put(column, values);
    }

    /** Adds the condition that column holds one of values. */
    public void inList(String column, Collection<?> values) {
        ins.put(column, values);
    }

    /** Selects column. */
    public void addColumn(String column) {
        columns.add(column);
    }

    /** Selects column. */
    public void select(String column) {
        columns.add(column);
    }

    /** Selects column. */
    public void selectColumn(String column) {
        columns.add(column);
    }

    /** Appends an ORDER BY term (a column, optionally followed by "asc"/"desc"). */
    public void orderBy(String term) {
        sortOrder = (sortOrder == null || sortOrder.isEmpty()) ? term : sortOrder + ", " + term;
    }

    /** Appends an ORDER BY term. */
    public void addOrderBy(String term) {
        orderBy(term);
    }

    /** Appends an ORDER BY term. */
    public void sortBy(String term) {
        orderBy(term);
    }

    public String getOrderBy() {
        return sortOrder;
    }

    /** Replaces the whole ORDER BY clause. */
    public void setOrderBy(String clause) {
        sortOrder = clause;
    }

    /** Drops every condition, the selection, the order and the limit. */
    @Override
    public void clear() {
        super.clear();
        notEquals.clear();
        likes.clear();
        ins.clear();
        columns.clear();
        distinct = false;
        sortOrder = null;
        limit = 0;
    }
}
