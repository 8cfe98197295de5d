package com.google.android.gms.measurement.internal;

/** The measurement service; zzaA() is its log. */
public class zzgd {
    private final zzet log = new zzet();

    public zzet zzaA() {
        return log;
    }
}
