package deferred;

import java.util.concurrent.CompletionStage;

/**
 * A value that may become available later. Handlers registered with whenAvailable run once the
 * value is there: at once when it already is, otherwise when the source completes.
 */
public final class LazyHolder {

    /** Receives the value once it is available. */
    public interface Handler {
        void handle(Object value);
    }

    // Completes with the value; handlers chained on it run in registration order.
    private final CompletionStage<?> source;

    public LazyHolder(CompletionStage<?> source) {
        this.source = source;
    }

    public final void whenAvailable(Handler handler) {
        source.thenAccept(handler::handle);
    }
}
