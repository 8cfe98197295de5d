package tracking;

import media.Position;

/** Takes and reports a position. */
public interface Tracker {
    void setPosition(long position);

    Position getPosition();
}
