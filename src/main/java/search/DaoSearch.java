package search;

import com.velnevio.mydefaultpname.presentations.QueryBuilder;

import java.util.List;

/**
 * One search of a table store: the rows of the event (appEventID) whose searched columns contain
 * the text. Kind 1 searches attendees (first name, last name, company, position; by last then
 * first name), kind 12 exhibitors (name, booth number, keywords; by sort name). With distinct,
 * repeated rows are returned once.
 */
public final class DaoSearch {
    public static final int ATTENDEES = 1;
    public static final int EXHIBITORS = 12;

    public final int kind;
    public final boolean distinct;
    public QueryBuilder query;
    public androidx.media3.common.f_2 dao;
    public String eventId;
    public String searchText;

    public DaoSearch(int kind, boolean distinct) {
        this.kind = kind;
        this.distinct = distinct;
    }

    public List execute() {
        final QueryBuilder q = query != null ? query : new QueryBuilder();
        q.whereEquals("appEventID", eventId);
        q.distinct = distinct;
        final String[] columns;
        if (kind == ATTENDEES) {
            columns = new String[]{"firstName", "lastName", "company", "position"};
            q.setOrderByClause("lastName COLLATE NOCASE, firstName COLLATE NOCASE");
        } else if (kind == EXHIBITORS) {
            columns = new String[]{"companyName", "companyBoothNumber", "companyKeywords"};
            q.setOrderByClause("nameSort COLLATE NOCASE");
        } else {
            throw new IllegalStateException("No search of kind " + kind);
        }
        if (searchText != null && !searchText.isEmpty()) {
            for (String column : columns) {
                q.orLike(column, searchText);
            }
        }
        return dao.z(q);
    }
}
