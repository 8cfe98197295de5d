package disposal;

/** Something that holds resources to release. */
public interface Releasable {
    void release();
}
