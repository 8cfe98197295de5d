package app.events;

/** An event source passed through the creation hook of a plain event source. */
public interface BaseEvent {
}
