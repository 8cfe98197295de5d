package dr;

/**
 * A node of the bus's pending-post queue; c links to the next node (CallbackDispatcher keeps the
 * head and tail).
 */
public final class j_2 {
    public j_2 c;
    /** The event this post delivers. */
    public Object event;
}
