package app.listeners

import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet

/** One player event for each listener; kind 2 tells the new audio session id, value. */
class ListenerEvent(private val value: Int, private val kind: Int) : ListenerSet.Event<Player.Listener> {
    override fun invoke(listener: Player.Listener) {
        when (kind) {
            2 -> listener.onAudioSessionIdChanged(value)
            else -> throw IllegalStateException("Unknown player event kind $kind")
        }
    }
}
