/*
 * Recording state with a duration, a waveform and a float-pair offset; DEFAULT_OFFSET is zero on
 * both axes.
 */
package recording

internal data class RecordingHold(
    override val duration: Int,
    override val waveform: List<Float>,
    val offset: Pair<Float, Float>,
) : RecordingState() {

    companion object {
        val DEFAULT_OFFSET = Pair(0F, 0F)
    }

    /**
     * Prints only the waveform's sample count, not its values.
     */
    override fun toString(): String =
        "Recording.Hold(waveform=${waveform.size}, duration=${duration}ms, offset=[${offset.first}:${offset.second}])"
}
