package recording

/** A voice recording that is still being made: how long it has run (ms) and its waveform so far. */
public abstract class RecordingState {
    public abstract val duration: Int
    public abstract val waveform: List<Float>
}
