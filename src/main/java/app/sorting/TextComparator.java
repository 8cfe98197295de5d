package app.sorting;

import java.util.Comparator;

/**
 * Orders text for display lists: alphabetically, ignoring case (so "apple" sorts before "Banana").
 * The booth keyword index sorts with kind 4.
 */
public final class TextComparator implements Comparator<String> {

    /** Which list the comparator orders; 4 is the keyword index. */
    public final int kind;

    public TextComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(String a, String b) {
        return String.CASE_INSENSITIVE_ORDER.compare(a, b);
    }
}
