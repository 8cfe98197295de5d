package androidx.media3.exoplayer

import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.ListenerSet

/** Tells a listener the video size changed. */
class z_2(private val videoSize: VideoSize) : ListenerSet.Event<Player.Listener> {
    override fun invoke(listener: Player.Listener) = listener.onVideoSizeChanged(videoSize)
}
