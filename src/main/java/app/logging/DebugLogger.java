package app.logging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The debug loggers planted in the app; log calls are dispatched to each of them. Empty until one is planted. */
public final class DebugLogger {
    public static final List<Logger> loggers = new CopyOnWriteArrayList<>();

    /** A planted logger: each helper call that goes to all loggers reaches the same call on this one. */
    public interface Logger {
        void dispatch(Object... args);

        void reset();

        void flush(Object... args);

        void broadcast(Object... args);

        void send(Object... args);
    }

    private DebugLogger() {
    }

    /** Writes a debug line naming the method that called it. */
    public static void log() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        String caller = trace.length > 1 ? trace[1].getClassName() + "." + trace[1].getMethodName() : "?";
        android.util.Log.d("DebugLogger", caller);
    }
}
