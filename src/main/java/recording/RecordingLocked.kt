/*
 * Recording state with a duration and a waveform; toString prints the sample count only.
 */
package recording

internal data class RecordingLocked(override val duration: Int, override val waveform: List<Float>) : RecordingState() {
    override fun toString(): String =
        "Recording.Locked(waveform=${waveform.size}, duration=${duration}ms)"
}
