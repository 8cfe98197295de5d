package oq;

import java.io.Closeable;

import okhttp3.internal.Util;

/** OkHttp's string and stream helpers under short names. */
public final class c_2 {

    /** The client's name, as it appears in thread names. */
    public static final String g = Util.okHttpName;

    private c_2() {
    }

    /** Closes quietly: runtime errors still surface, checked ones are dropped. */
    public static void c(Closeable closeable) {
        Util.closeQuietly(closeable);
    }

    /** The index of the first delimiter in value[start, end), or end when there is none. */
    public static int f(String value, char delimiter, int start, int end) {
        return Util.delimiterOffset(value, delimiter, start, end);
    }

    /**
     * As f, where the bits of defaults stand in for left-out bounds: 2 starts at 0, 4 ends at the
     * string's length.
     */
    public static int g(String value, char delimiter, int start, int end, int defaults) {
        if ((defaults & 2) != 0) {
            start = 0;
        }
        if ((defaults & 4) != 0) {
            end = value.length();
        }
        return f(value, delimiter, start, end);
    }

    /** value[start, end) without leading and trailing ASCII whitespace. */
    public static String z(int start, int end, String value) {
        return Util.trimSubstring(value, start, end);
    }
}
