package app.text;

/** Null-safe checks on any CharSequence. */
public final class TextChecks {
    private TextChecks() {
    }

    /** True when s holds at least one character that is not white space. */
    public static boolean hasText(CharSequence s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** True when s is not null and holds at least one character. */
    public static boolean isNotEmpty(CharSequence s) {
        return s != null && s.length() > 0;
    }

    /** True when the flag s is set ("1" or "true", ignoring case and surrounding space). */
    public static boolean isFlagSet(String s) {
        return s != null && ("1".equals(s.trim()) || "true".equalsIgnoreCase(s.trim()));
    }
}
