package media;

/** A playback position reported by a tracker. */
public interface Position {
}
