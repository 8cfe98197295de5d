package presenterfilter;

import com.velnevio.mydefaultpname.base.SearchFilter;
import com.velnevio.mydefaultpname.presenters.PosterPresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps presenters matching a text, without case: kind 16 poster presenters (PosterPresenterData,
 * by name, full name or organisation), kind 17 presentation speakers (PresenterData, by name,
 * full name or organisation). For speakers the keyword "vip" (given only to VIP accounts) lists
 * every speaker. An empty text keeps every row.
 */
public final class PresenterFilter implements SearchFilter {
    public static final int POSTER_PRESENTERS = 16;
    public static final int SPEAKERS = 17;

    public final int kind;

    public PresenterFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public List filter(List rows, String text) {
        final ArrayList<Object> kept = new ArrayList<>();
        if (rows == null) {
            return kept;
        }
        final String needle = text == null ? "" : text.trim().toUpperCase(Locale.getDefault());
        final boolean all = needle.isEmpty() || (kind == SPEAKERS && "VIP".equals(needle));
        for (Object row : rows) {
            if (all || matches(row, needle)) {
                kept.add(row);
            }
        }
        return kept;
    }

    private boolean matches(Object row, String needle) {
        if (kind == POSTER_PRESENTERS) {
            final PosterPresenterData p = (PosterPresenterData) row;
            return contains(join(p.getFn(), p.getLn()), needle) || contains(p.getFulln(), needle)
                    || contains(p.getOrg(), needle);
        }
        final PresenterData p = (PresenterData) row;
        return contains(join(p.getFn(), p.getLn()), needle) || contains(p.getFulln2(), needle)
                || contains(p.getOrg(), needle);
    }

    private static String join(String first, String last) {
        return (first == null ? "" : first) + " " + (last == null ? "" : last);
    }

    private static boolean contains(String value, String upperNeedle) {
        return value != null && value.toUpperCase(Locale.getDefault()).contains(upperNeedle);
    }
}
