package com.google.android.gms.measurement.internal;

import android.util.Log;

/** One level of the measurement log; zza writes a message at that level. */
public class zzer {
    private static final String TAG = "FA";
    private final int priority;

    zzer(int priority) {
        this.priority = priority;
    }

    public void zza(String message) {
        if (Log.isLoggable(TAG, priority)) {
            Log.println(priority, TAG, message);
        }
    }
}
