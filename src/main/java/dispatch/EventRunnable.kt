package dispatch

import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.video.VideoRendererEventListener
import app.adapters.TaggedDelegate

/**
 * Delivers a video renderer event to the listener held by [owner] (its second slot): kind 19 a
 * new video size, kind 20 the renderer's disabling with its final decoder counters.
 */
class EventRunnable(private val kind: Int, private val owner: TaggedDelegate, private val value: Any?) : Runnable {
    override fun run() {
        val listener = owner.second as VideoRendererEventListener
        when (kind) {
            19 -> listener.onVideoSizeChanged(value as VideoSize)
            else -> {
                val counters = value as DecoderCounters
                counters.ensureUpdated()
                listener.onVideoDisabled(counters)
            }
        }
    }
}
