package app.logging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The debug loggers planted in the app; log calls are dispatched to each of them. Empty until one is planted. */
public final class DebugLogger {
    public static final List<Object> loggers = new CopyOnWriteArrayList<>();

    private DebugLogger() {
    }

    /** Writes a debug line naming the method that called it. */
    public static void log() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        String caller = trace.length > 1 ? trace[1].getClassName() + "." + trace[1].getMethodName() : "?";
        android.util.Log.d("DebugLogger", caller);
    }
}
