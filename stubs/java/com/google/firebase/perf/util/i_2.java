// Stands in for Firebase Performance's timer, written from this app's calls (ObjectUtils.recordTraceMetric).
package com.google.firebase.perf.util;

/** A point in time, taken when the timer is made. */
public class i_2 {
    private final long wallClockMicros;

    public i_2() {
        wallClockMicros = System.currentTimeMillis() * 1000L;
    }

    /** The time the timer was made, in microseconds since the epoch. */
    public long a() {
        return wallClockMicros;
    }
}
