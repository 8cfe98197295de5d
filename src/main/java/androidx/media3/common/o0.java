package androidx.media3.common;

/** A player listener that is told one int value of the player (i). */
public interface o0 extends Player.Listener {

    void i(int value);
}
