package app.handlers;

/** Receives one value and acts on it. */
public interface ValueHandler {
    void handle(Object value);
}
