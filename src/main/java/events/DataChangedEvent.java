package events;

/** Posted on the event bus when stored data shown on screen has changed. */
public class DataChangedEvent {
}
