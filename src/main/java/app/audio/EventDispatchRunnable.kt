package app.audio

import androidx.media3.exoplayer.audio.AudioSink

/**
 * Delivers one audio event to the dispatcher's listener. Kind 9 tells it that an audio track was
 * set up with the payload's AudioTrackConfig.
 */
class EventDispatchRunnable(
    private val dispatcher: AudioRendererImpl.EventDispatcher,
    private val payload: Any?,
    private val kind: Int
) : Runnable {
    override fun run() {
        val listener = dispatcher.listener ?: return
        when (kind) {
            9 -> listener.onAudioTrackInitialized(payload as AudioSink.AudioTrackConfig)
            else -> throw IllegalStateException("Unknown audio event kind $kind")
        }
    }
}
