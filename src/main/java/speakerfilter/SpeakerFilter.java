/*
 * Filters speaker rows by text: filter copies into a new list each row whose full name, getFulln2
 * value, organisation or position contains the text. Both sides are upper-cased in the default
 * locale. A null list gives an empty list, and null, empty or blank text keeps every row.
 */
package speakerfilter;

import com.velnevio.mydefaultpname.base.SearchFilter;
import com.velnevio.mydefaultpname.presenters.PresenterData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the speakers (PresenterData, kind 17) whose first name, last name, full name,
 * organisation or position contains the text, without case. An empty text keeps every speaker.
 */
public final class SpeakerFilter implements SearchFilter {
    public final int kind;

    public SpeakerFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public List filter(List rows, String text) {
        final ArrayList<Object> kept = new ArrayList<>();
        if (rows == null) {
            return kept;
        }
        final String needle = text == null ? "" : text.trim().toUpperCase(Locale.getDefault());
        for (Object row : rows) {
            if (needle.isEmpty()) {
                kept.add(row);
                continue;
            }
            final PresenterData p = (PresenterData) row;
            // Missing name parts count as empty, so a first name Ann with no last name gives "Ann
            // ".
            final String fullName = (p.getFn() == null ? "" : p.getFn()) + " " + (p.getLn() == null ? "" : p.getLn());
            if (contains(fullName, needle) || contains(p.getFulln2(), needle)
                    || contains(p.getOrg(), needle) || contains(p.getPos(), needle)) {
                kept.add(row);
            }
        }
        return kept;
    }

    static boolean contains(String value, String upperNeedle) {
        return value != null && value.toUpperCase(Locale.getDefault()).contains(upperNeedle);
    }
}
