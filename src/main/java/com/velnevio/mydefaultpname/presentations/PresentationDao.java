package com.velnevio.mydefaultpname.presentations;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.conference.Conference;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import database.DatabaseHelper;

/** Table store for PresentationData rows, keyed by the "presentationID" column. */
public final class PresentationDao extends androidx.media3.common.f_2 {
    public final Dao dao;

    /** The conference is not needed for the queries: rows carry their appEventID. */
    public PresentationDao(Context context, Conference conference) {
        super(context, 6);
        this.dao = ((DatabaseHelper) this.b).daoFor(PresentationData.class);
        this.conference = conference;
    }

    @Override
    public Dao m() {
        return dao;
    }

    @Override
    public String n() {
        return "presentationID";
    }

    /**
     * The presentations whose columns equal the given values, each paired with the conference.
     * A non-empty searchText keeps the rows whose title, number, session name or authors contain
     * it; a non-empty orderBy is the raw ORDER BY clause. With enforceStrictSessions only rows
     * that belong to a session (non-empty sessionID) are kept.
     */
    @SuppressWarnings("unchecked")
    public ArrayList<Presentation> getPresentations(String searchText, String orderBy, Conference conference,
                                                    Map<String, Object> params, boolean enforceStrictSessions)
            throws SQLException {
        final QueryBuilder query = new QueryBuilder();
        if (params != null) {
            query.putAll(params);
        }
        if (searchText != null && !searchText.isEmpty()) {
            query.orLike("presentationTitle", searchText);
            query.orLike("presentationNumber", searchText);
            query.orLike("sessionName", searchText);
            query.orLike("authorsDisplay", searchText);
        }
        if (enforceStrictSessions) {
            query.whereNotEquals("sessionID", "");
        }
        if (orderBy != null && !orderBy.isEmpty()) {
            query.setOrderByClause(orderBy);
        }
        final List<PresentationData> rows = query.query(dao);
        final ArrayList<Presentation> presentations = new ArrayList<>(rows.size());
        for (PresentationData row : rows) {
            if (enforceStrictSessions && row.getSessionID() == null) {
                continue;
            }
            presentations.add(new Presentation(row, conference));
        }
        return presentations;
    }

    /** The conference the store was made for. */
    public final Conference conference;

    /**
     * The SQL condition " and column in ('a','b') " for a "@@@"-joined list of values (quotes
     * doubled), or "" when the list is null or empty.
     */
    public static String buildFilterClause(String filter, String column) {
        if (filter == null || filter.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder(" and \"").append(column.replace("\"", "\"\"")).append("\" in (");
        String[] values = filter.split("@@@");
        for (int i = 0; i < values.length; i++) {
            sb.append(i == 0 ? "" : ",").append('\'').append(values[i].replace("'", "''")).append('\'');
        }
        return sb.append(") ").toString();
    }
}
