package app.logs;

import android.util.Log;

/** Log output of the image loading code. */
public final class ImageLoaderLog {
    private static final String TAG = "ImageLoader";

    private ImageLoaderLog() {
    }

    /** Logs a formatted message at the given Log priority, followed by the throwable's stack trace when given. */
    public static void log(int priority, Throwable t, String message, Object... args) {
        String text = args != null && args.length > 0 ? String.format(message, args) : message;
        if (t != null) {
            text = text + "\n" + Log.getStackTraceString(t);
        }
        Log.println(priority, TAG, text);
    }

    /** Logs a message at debug level. */
    public static void logMessage(String message) {
        Log.d(TAG, message);
    }
}
