package app.events;

/** An event source passed through the creation hook of a single-value event source. */
public interface TypedEvent {
}
