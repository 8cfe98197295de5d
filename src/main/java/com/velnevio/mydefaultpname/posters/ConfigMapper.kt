package com.velnevio.mydefaultpname.posters

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import events.AudioPlayingEvent
import messages.MessageEvent
import org.greenrobot.eventbus.EventBus

/**
 * Watches the player of a PosterExoPlayerService. Mode 0 marks the service prepared when the audio
 * is ready, or failed when it can't load. Modes 1 (play) and 2 (replay) carry out a request that
 * came before the audio was ready, once it is, and then stop listening; a load failure is told
 * to the user instead.
 */
class ConfigMapper(private val service: PosterExoPlayerService, private val mode: Int) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState != Player.STATE_READY) {
            return
        }
        service.prepared = true
        val player = service.player ?: return
        when (mode) {
            1 -> {
                player.play()
                EventBus.getDefault().post(AudioPlayingEvent())
            }
            2 -> service.restartPlayback()
            else -> return
        }
        player.removeListener(this)
    }

    override fun onPlayerError(error: PlaybackException) {
        service.loadFailed = true
        if (mode != 0) {
            EventBus.getDefault().post(MessageEvent("Error: Could not load audio."))
            service.player?.removeListener(this)
        }
    }
}
