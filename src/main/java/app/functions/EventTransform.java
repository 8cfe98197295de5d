package app.functions;

/** Maps one event to another (or to itself). */
public interface EventTransform {
    Object call(Object event);
}
