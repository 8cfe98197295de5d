package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stands in for Firebase Performance Monitoring's OkHttp wrapper (firebase-perf, not served by any
 * registry here). The real class times the call and reports it; this replacement runs the call.
 */
public final class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    /** Runs the call on the current thread and returns its response. */
    public static Response execute(final Call call) throws IOException {
        return call.execute();
    }
}
