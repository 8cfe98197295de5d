package app.common;

import okhttp3.Response;
import okhttp3.internal.connection.Exchange;

/** Reaches OkHttp members that Kotlin callers outside the library cannot see. */
final class OkHttpAccess {

    private OkHttpAccess() {
    }

    /** The exchange that carried the response, or null when it did not come off the network. */
    static Exchange exchange(Response response) {
        return response.exchange();
    }
}
