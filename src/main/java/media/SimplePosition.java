package media;

/** A position given by one value (Long.MIN_VALUE + 1 stands for "unset"). */
public final class SimplePosition implements Position {
    public final long position;

    public SimplePosition(long position) {
        this.position = position;
    }
}
