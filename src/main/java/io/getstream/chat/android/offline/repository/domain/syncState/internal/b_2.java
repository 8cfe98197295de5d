package io.getstream.chat.android.offline.repository.domain.syncState.internal;

import androidx.media3.common.f_2;

import com.velnevio.mydefaultpname.presentations.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * A holder whose Object slots c, e, f, h_2 and j mean different things per kind.
 * <ul>
 * <li>Kind 26, app-user search: c the QueryBuilder to fill (a new one when unset), e the app-user
 * table store, f the event id, h_2 the search text, j the viewer's AccountPermissions.
 * {@link #j()} runs it.</li>
 * <li>Kind 5, universal-search data: c the event's ConfigInfo, e the AccountPermissions, f the
 * ImageLoader, h_2 the display options, j the Conference.</li>
 * <li>Kind 28, home-tile click handling: c the activity, e the conference adapter, f the
 * AccountDetails, h_2 the tracker or callback dispatcher, j the ConfigInfo.</li>
 * <li>Stored-queue kind: c the SharedPreferences, e the key, f the entry separator, h_2 the
 * ArrayDeque of entries (locked while written out).</li>
 * <li>Player-position kind: f the player, h_2 the last position passed on.</li>
 * </ul>
 */
public final class b_2 {
    public static final int SEARCH_DATA = 5;
    public static final int APP_USER_SEARCH = 26;
    public static final int TILE_CLICKS = 28;

    public final int kind;
    public Object c;
    public Object e;
    public Object f;
    public Object h_2;
    public Object j;

    public b_2(int kind) {
        this.kind = kind;
    }

    /** Holds five values in c, e, f, h_2 and j, in that order. */
    public b_2(Object c, Object e, Object f, Object h_2, Object j, int kind) {
        this.kind = kind;
        this.c = c;
        this.e = e;
        this.f = f;
        this.h_2 = h_2;
        this.j = j;
    }

    /**
     * Kind 26: the app users of event f whose first name, last name, organization or position
     * contain the text h_2 (all of the event's users when the text is empty), by last then first
     * name, without case. An empty list when no store is set.
     */
    public List j() {
        if (kind != APP_USER_SEARCH) {
            throw new IllegalStateException("No search for kind " + kind);
        }
        final f_2 store = (f_2) e;
        if (store == null) {
            return new ArrayList<>();
        }
        final QueryBuilder query = c instanceof QueryBuilder ? (QueryBuilder) c : new QueryBuilder();
        c = query;
        query.whereEquals("appEventID", f);
        final String text = h_2 == null ? null : h_2.toString();
        if (text != null && !text.isEmpty()) {
            query.orLike("firstName", text);
            query.orLike("lastName", text);
            query.orLike("organization", text);
            query.orLike("position", text);
        }
        query.setOrderByClause("lastName COLLATE NOCASE, firstName COLLATE NOCASE");
        return store.z(query);
    }

    /**
     * Kind 28: a tapped home tile; the home screen that shows it (the activity in c) opens the
     * tile's screen.
     */
    public void openWidget(final com.velnevio.mydefaultpname.home.HomeScreenWidget widget) {
        com.velnevio.mydefaultpname.home.TileOpener.open((android.content.Context) c, widget);
    }

    /**
     * Kind 5: the binder of the universal search's presentation rows, for the event's ConfigInfo
     * in c.
     */
    public app.sort.ViewBinder M() {
        if (kind != SEARCH_DATA) {
            throw new IllegalStateException("No row binder for kind " + kind);
        }
        return new com.velnevio.mydefaultpname.recycler.PresentationRowBinder(
                (com.velnevio.mydefaultpname.config.ConfigInfo) c);
    }
}
