package androidx.media3.exoplayer

import android.view.Surface
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import app.analytics.AnalyticsCollector
import java.util.concurrent.CopyOnWriteArrayList

/** The player's listener for renderer events; b is the player, whose analytics collector is H. */
class b0_2(@JvmField val b: Owner) {
    class Owner(@JvmField val H: AnalyticsCollector) {
        /** The player's listeners (u). */
        @JvmField
        val u = PlayerListeners()

        /** The surface video is drawn on; null when there is none. */
        @JvmField
        var videoSurface: Surface? = null

        @JvmField
        var playWhenReady = true

        /** Why playWhenReady last changed (3: audio becoming noisy). */
        @JvmField
        var playWhenReadyChangeReason = 0

        /** Draws video on [surface] from now on (null: on no surface). */
        fun X(surface: Surface?) {
            videoSurface = surface
        }

        /** Sets playWhenReady for [reason] and tells the listeners when it changed. */
        fun a0(reason: Int, playWhenReady: Boolean) {
            playWhenReadyChangeReason = reason
            if (this.playWhenReady == playWhenReady) return
            this.playWhenReady = playWhenReady
            u.e(Player.EVENT_PLAY_WHEN_READY_CHANGED, ListenerSet.Event<Player.Listener> { it.onPlayWhenReadyChanged(playWhenReady, reason) })
        }
    }

    /** The player's listeners; e(flag, event) delivers an event to each of them. */
    class PlayerListeners {
        @JvmField
        val listeners = CopyOnWriteArrayList<Player.Listener>()

        fun e(eventFlag: Int, event: ListenerSet.Event<Player.Listener>) {
            for (listener in listeners) event.invoke(listener)
        }
    }
}
