// Stands in for Firebase Performance's app-start trace, written from this app's call (RunnableTask kind 12); no metrics backend here.
package com.google.firebase.perf.metrics;

import android.util.Log;

import com.google.firebase.perf.v1.ApplicationProcessState;

/**
 * The app-start trace; c takes its finished metrics.
 */
public class AppStartTrace {
    public final MetricLog c = new MetricLog();

    /** Where finished metrics go: with no backend, the log. */
    public static final class MetricLog {
        public void d(Object metric, ApplicationProcessState state) {
            Log.i("AppStartTrace", state + ": " + metric);
        }
    }
}
