package com.google.firebase.crashlytics.internal.common;

/** The app's crash-report controller; e is the thread its work runs on, one job at a time. */
public final class a_2 {

    public final CrashlyticsBackgroundWorker e;

    public a_2(CrashlyticsBackgroundWorker worker) {
        e = worker;
    }
}
