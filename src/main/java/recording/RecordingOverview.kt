/*
 * Playable recording state that bundles the recorded attachment with its waveform, its duration
 * and its playback status and progress.
 */
package recording

import io.getstream.chat.android.models.Attachment

internal data class RecordingOverview(
    val duration: Int,
    val waveform: List<Float>,
    val attachment: Attachment,
    val isPlaying: Boolean,
    val playingProgress: Float,
    val playingId: Int,
) : PlayableRecordingState() {

    override fun toString(): String {
        // The attachment appears only as its upload's hash code, or as null when it has no upload.
        return "Recording.Overview(playingId=$playingId, " +
            "waveform=${waveform.size}, duration=${duration}ms, isPlaying=$isPlaying, " +
            "playingProgress=$playingProgress, attachment=${attachment.upload?.hashCode()})"
    }
}
