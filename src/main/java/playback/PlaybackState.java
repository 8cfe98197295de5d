package playback;

/** What a player's listener keeps of its position jumps: the last reason, and whether a seek (1) came. */
public class PlaybackState {

    public int value;

    public boolean valueOneSeen;
}
