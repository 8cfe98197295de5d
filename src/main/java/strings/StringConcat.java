package strings;

public final class StringConcat {
    private StringConcat() {
    }

    /** The prefix followed by the value's text, e.g. concat(uri, "Invalid URI: "). */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }

    /** The two parts appended to the builder, as text (e.g. an image base URL and an image path). */
    public static String join(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
