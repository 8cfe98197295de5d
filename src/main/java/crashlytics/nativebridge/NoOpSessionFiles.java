/*
 * Provides a SessionFileLocations whose seven location getters all return null, plus small logging
 * helpers under the FirebaseCrashlytics tag. Each logging helper checks isLoggable first. INFO and
 * higher levels always pass; lower levels pass only when Android's Log.isLoggable enables them for
 * that tag.
 */
package crashlytics.nativebridge;

import android.util.Log;

import java.io.File;

import report.NativeReportData;

public final class NoOpSessionFiles implements SessionFileLocations {

    /**
     * It holds no state, so one shared instance can serve every caller.
     */
    public static final NoOpSessionFiles INSTANCE = new NoOpSessionFiles();

    @Override // crashlytics.nativebridge.SessionFileLocations
    public final File getCrashDir() {
        // Returns null rather than a File, so any caller has to check for null before using the
        // result.
        return null;
    }

    @Override // crashlytics.nativebridge.SessionFileLocations
    public final File getInvalidDir() {
        return null;
    }

    @Override // crashlytics.nativebridge.SessionFileLocations
    public final File getMetadata() {
        return null;
    }

    @Override // crashlytics.nativebridge.SessionFileLocations
    public final NativeReportData getNativeDir() {
        return null;
    }

    @Override // crashlytics.nativebridge.SessionFileLocations
    public final File getPendingDir() {
        return null;
    }

    @Override // crashlytics.nativebridge.SessionFileLocations
    public final File getReportsDir() {
        return null;
    }

    @Override // crashlytics.nativebridge.SessionFileLocations
    public final File getSessionDir() {
        return null;
    }

    /**
     * Example: DEBUG is 3 and INFO is 4, so logDebug writes only if the tag is enabled for DEBUG.
     * WARN is 5, so it passes the first test and is written without asking Log.
     */
    public final boolean isLoggable(int level) {
        return Log.INFO <= level || Log.isLoggable("FirebaseCrashlytics", level);
    }

    public final void logDebug(String message) {
        if (isLoggable(Log.DEBUG)) {
            // The null third argument means no throwable is attached to the entry.
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    public final void logVerbose(String message) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
    }

    /**
     * The exception is passed through to Log.w, so its stack trace is written with the message
     * when the level passes.
     */
    public final void logWarning(String message, Exception error) {
        if (isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", message, error);
        }
    }
}
