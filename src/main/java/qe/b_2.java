package qe;

import java.io.IOException;

/** Error helpers. */
public final class b_2 {

    private b_2() {
    }

    /**
     * Whether a failed call should not be tried again: network and I/O failures are worth a
     * retry, anything else (the server refusing the call) is permanent.
     */
    public static boolean t(Throwable cause) {
        return !(cause instanceof IOException);
    }

    /** Whether text holds something other than blanks. */
    public static boolean v(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /** Whether text is a set flag: "1", "true" or "yes" (any case). */
    public static boolean u(String text) {
        if (text == null) {
            return false;
        }
        String t = text.trim();
        return t.equals("1") || t.equalsIgnoreCase("true") || t.equalsIgnoreCase("yes");
    }
}
