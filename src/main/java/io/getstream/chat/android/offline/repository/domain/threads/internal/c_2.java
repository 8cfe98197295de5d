package io.getstream.chat.android.offline.repository.domain.threads.internal;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.base.ScreenStyle;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem;
import com.velnevio.mydefaultpname.presentations.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import images.ImageLoader;

/**
 * Builds a screen's header: the event's app entry, the header's settings, the image loader and
 * the screen's style; k names the screen it is for.
 * <p>
 * Also the booth-staff search of the universal search: b the QueryBuilder to fill, e the booth
 * store, f the event id, h the search text, j the list the matches are added to; {@link #j()}
 * runs it.
 */
public final class c_2 {

    public AppInfo c;
    public Object e;
    /** The image loader of a header; the event id of a booth-staff search. */
    public Object f;
    /** The screen style of a header; the search text of a booth-staff search. */
    public Object h;
    /** The screen the header is for. */
    public String name;

    public c_2() {
    }

    public c_2(final AppInfo app, final Object settings, final ImageLoader loader, final ScreenStyle style) {
        this.c = app;
        this.e = settings;
        this.f = loader;
        this.h = style;
    }

    /** The header for the named screen. */
    public c_2 k(final String screenName) {
        this.name = screenName;
        return this;
    }

    /** The title the header shows: the style's, else the screen's name. */
    public String title() {
        final String styled = h instanceof ScreenStyle ? ((ScreenStyle) h).shownTitle() : null;
        return styled != null ? styled : name;
    }

    /** The query of a booth-staff search. */
    public Object b;
    /** The results of a booth-staff search. */
    public Object j;

    /**
     * The staff members of the event's booths (store e, event f) whose first name, last name,
     * title or credentials contain the text h without case (all of them for an empty text), each
     * with its booth's company name, added to j (a new list when unset) by booth name order.
     */
    @SuppressWarnings("unchecked")
    public List j() {
        final List<Object> found = j instanceof List ? (List<Object>) j : new ArrayList<>();
        j = found;
        final androidx.media3.common.f_2 store = (androidx.media3.common.f_2) e;
        if (store == null) {
            return found;
        }
        final QueryBuilder query = b instanceof QueryBuilder ? (QueryBuilder) b : new QueryBuilder();
        b = query;
        query.whereEquals("appEventID", f);
        query.setOrderByClause("nameSort COLLATE NOCASE");
        final String text = h == null ? "" : h.toString().trim().toLowerCase(Locale.getDefault());
        for (Object row : store.z(query)) {
            final BoothData booth = (BoothData) row;
            for (BoothStaffItem staff : booth.getStaff()) {
                if (text.isEmpty() || contains(staff.getFirstName(), text)
                        || contains(staff.getLastName(), text) || contains(staff.getTitle(), text)
                        || contains(staff.getCredentials(), text)) {
                    staff.setCompanyName(booth.getCompanyDisplayName(true));
                    found.add(staff);
                }
            }
        }
        return found;
    }

    private static boolean contains(final String value, final String lowerText) {
        return value != null && value.toLowerCase(Locale.getDefault()).contains(lowerText);
    }

    /** A header whose fourth slot holds the screen's tracker instead of a style. */
    public c_2(final AppInfo app, final Object settings, final ImageLoader loader, final app.common.CallbackDispatcher tracker) {
        this.c = app;
        this.e = settings;
        this.f = loader;
        this.h = tracker;
    }
}
