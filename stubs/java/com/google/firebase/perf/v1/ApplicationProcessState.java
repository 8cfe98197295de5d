// Stands in for Firebase Performance's application-state enum, written from this app's call (RunnableTask kind 12).
package com.google.firebase.perf.v1;

/**
 * The app state a metric was recorded in; the app only reports metrics spanning foreground and
 * background.
 */
public enum ApplicationProcessState {
    FOREGROUND_BACKGROUND
}
