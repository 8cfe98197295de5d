package app.keys;

/** Identifies an entry of a disk store. */
public interface Key {
}
