package app.events;

/** An event source passed through the creation hook of a completion-only event source. */
public interface GroupedEvent {
}
