package app.logging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The debug loggers planted in the app; log calls are dispatched to each of them. Empty until one is planted. */
public final class DebugLogger {
    public static final List<Object> loggers = new CopyOnWriteArrayList<>();

    private DebugLogger() {
    }
}
