package logging;

import android.util.Log;

/** Records a handled failure in the log, with the stack of the place that reports it. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report() {
        Log.w("ErrorReporter", "Handled error", new Throwable("reported here"));
    }
}
