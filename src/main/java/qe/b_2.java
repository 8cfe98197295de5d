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
}
