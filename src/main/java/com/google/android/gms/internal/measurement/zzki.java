package com.google.android.gms.internal.measurement;

/** Sizes of protocol buffer wire fields. */
public final class zzki {
    private zzki() {
    }

    /** Bytes taken by the tag of field number field: the varint size of field << 3. */
    public static int zzx(int field) {
        int tag = field << 3;
        if ((tag & (~0 << 7)) == 0) return 1;
        if ((tag & (~0 << 14)) == 0) return 2;
        if ((tag & (~0 << 21)) == 0) return 3;
        if ((tag & (~0 << 28)) == 0) return 4;
        return 5;
    }
}
