// Stands in for Firebase Performance's OkHttp wrapper, written from this app's calls (ConfigSync, WebServiceLoader, AppHelpers); no metrics backend here.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Runs OkHttp calls.
 */
public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
