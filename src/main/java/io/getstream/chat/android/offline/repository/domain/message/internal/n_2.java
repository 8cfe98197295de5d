package io.getstream.chat.android.offline.repository.domain.message.internal;

import androidx.media3.common.f_2;

import com.velnevio.mydefaultpname.presentations.QueryBuilder;

import io.getstream.chat.android.models.Thread;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A small holder whose Object slots mean different things per kind.
 * <ul>
 * <li>Kind 9, presentation search: b the presentation table store (an f_2), c the search text,
 * e the event id. {@link #a(int)} with 1 gives the {@link Search} of the event's presentations
 * whose title, number, session name or authors contain the text (all of them when the text is
 * empty), ordered by their sort title.</li>
 * <li>Threads state: b the loaded threads (LinkedHashMap of parent message id to Thread), c the
 * flow that publishes them; {@link #j(List)} stores updated threads.</li>
 * <li>Engine-job factory: b, c, e, f the disk, source, unlimited and animation executors,
 * h and j the job and resource listeners, m the job pool.</li>
 * </ul>
 */
public final class n_2 {
    public static final int PRESENTATION_SEARCH = 9;
    /** Mode of {@link #a(int)} that searches the rows. */
    public static final int MODE_SEARCH = 1;

    public final int kind;
    public Object b;
    public Object c;
    public Object e;
    public Object f;
    public Object h;
    public Object j;
    public Object m;

    public n_2(int kind) {
        this.kind = kind;
    }

    /** The search of the given mode (1: the rows matching c in event e) over the store in b. */
    public Search a(int mode) {
        if (kind != PRESENTATION_SEARCH || mode != MODE_SEARCH) {
            throw new IllegalStateException("No search of mode " + mode + " for kind " + kind);
        }
        final QueryBuilder query = new QueryBuilder();
        query.whereEquals("appEventID", e);
        final String text = c == null ? null : c.toString();
        if (text != null && !text.isEmpty()) {
            query.orLike("presentationTitle", text);
            query.orLike("presentationNumber", text);
            query.orLike("sessionName", text);
            query.orLike("authorsDisplay", text);
        }
        query.setOrderByClause("PresentationTitleSorting COLLATE NOCASE");
        return new Search((f_2) b, query);
    }

    /**
     * Stores the given threads in the loaded-thread map b, each under its parent message id,
     * replacing the one already there (its place in the map is kept) or adding it at the end.
     */
    @SuppressWarnings("unchecked")
    public void j(List<Thread> threads) {
        LinkedHashMap<String, Thread> map = (LinkedHashMap<String, Thread>) b;
        if (map == null) {
            map = new LinkedHashMap<>();
            b = map;
        }
        for (Thread thread : threads) {
            map.put(thread.getParentMessageId(), thread);
        }
    }

    /** A prepared query over one table store; {@link #fetch()} runs it. */
    public static final class Search {
        public final f_2 store;
        public final QueryBuilder query;

        public Search(f_2 store, QueryBuilder query) {
            this.store = store;
            this.query = query;
        }

        /** The matching rows; empty when no store is set. */
        public List fetch() {
            if (store == null) {
                return new ArrayList<>();
            }
            return store.z(query);
        }
    }
}
