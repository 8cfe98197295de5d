package media;

/** A media timeline that a timing source is asked about. */
public interface Timeline {
}
