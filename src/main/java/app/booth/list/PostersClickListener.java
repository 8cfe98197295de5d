package app.booth.list;

/** Posted on the event bus when the map page asks for the map to be redrawn. */
public final class PostersClickListener {
}
