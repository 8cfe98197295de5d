package logging;

import java.util.logging.Level;

/** Takes log lines, with or without an error, and says whether it is on. */
public interface LogSink {
    void log(Level level, String message);

    void logError(Level level, String message, Throwable e);

    boolean isEnabled();
}
