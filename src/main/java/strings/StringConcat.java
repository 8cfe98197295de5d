package strings;

public final class StringConcat {
    private StringConcat() {
    }

    /** The prefix followed by the value's text, e.g. concat(uri, "Invalid URI: "). */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }
}
