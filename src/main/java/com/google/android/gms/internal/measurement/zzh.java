package com.google.android.gms.internal.measurement;

import java.util.List;

/** Argument checks for the measurement rule operations. */
public final class zzh {
    private zzh() {
    }

    /** Throws IllegalArgumentException unless the operation got exactly count arguments. */
    public static void zzh(String operation, int count, List<?> arguments) {
        if (arguments.size() != count) {
            throw new IllegalArgumentException(String.format("%s operation requires %s parameters found %s",
                    operation, count, arguments.size()));
        }
    }
}
