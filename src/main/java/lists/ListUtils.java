package lists;

import java.util.List;

/** List helpers for the menu screens. */
public final class ListUtils {

    private ListUtils() {
    }

    /** Whether the list holds a string equal to value. */
    public static boolean containsString(String value, List<String> values) {
        for (String s : values) {
            if (s == null ? value == null : s.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
