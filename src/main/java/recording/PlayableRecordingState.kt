package recording

/** A finished recording that can be played back before it is sent. */
public abstract class PlayableRecordingState
