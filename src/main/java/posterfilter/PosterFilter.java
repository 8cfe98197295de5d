/*
 * Filters the rows of a poster list by a search text, comparing upper-cased copies so that case is
 * ignored.
 */
package posterfilter;

import com.velnevio.mydefaultpname.base.SearchFilter;
import com.velnevio.mydefaultpname.posters.PosterData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the posters whose number, title, session or presenter name contains the text, without
 * case. An empty text keeps every poster.
 */
public final class PosterFilter implements SearchFilter {

    @Override
    public List filter(List rows, String text) {
        final ArrayList<Object> kept = new ArrayList<>();
        // A null list gives a new empty list, so callers always get a non-null result.
        if (rows == null) {
            return kept;
        }
        // For example "  abc " becomes "ABC", which matches the title "Abc poster".
        final String needle = text == null ? "" : text.trim().toUpperCase(Locale.getDefault());
        for (Object row : rows) {
            // Every row must be a PosterData; any other type throws ClassCastException.
            final PosterData p = (PosterData) row;
            if (needle.isEmpty() || contains(p.getPosterNumber(), needle) || contains(p.getPosterTitle(), needle)
                    || contains(p.getPosterSessionName(), needle) || contains(p.getPosterPresenterName(), needle)) {
                kept.add(row);
            }
        }
        return kept;
    }

    private static boolean contains(String value, String upperNeedle) {
        return value != null && value.toUpperCase(Locale.getDefault()).contains(upperNeedle);
    }
}
