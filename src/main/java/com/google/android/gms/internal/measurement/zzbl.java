package com.google.android.gms.internal.measurement;

/** An operation of the measurement rules, known by its name. */
public class zzbl {
    public final String name;

    public zzbl(String name) {
        this.name = name;
    }
}
