package com.google.android.gms.measurement.internal;

import android.util.Log;

/** The measurement log: zzd() writes errors, zzk() warnings and zzj() verbose messages. */
public class zzet {
    private final zzer error = new zzer(Log.ERROR);
    private final zzer warning = new zzer(Log.WARN);
    private final zzer verbose = new zzer(Log.VERBOSE);

    public zzer zzd() {
        return error;
    }

    public zzer zzk() {
        return warning;
    }

    public zzer zzj() {
        return verbose;
    }
}
