package com.velnevio.mydefaultpname.posters

import android.media.MediaPlayer
import events.AudioPlayingEvent
import org.greenrobot.eventbus.EventBus

/**
 * Told when the poster audio of a PosterPlayerService is prepared: marks it prepared, then with
 * mode 1 plays it from the start and with mode 2 plays it (mode 0 only marks it).
 */
class PlaybackListener(private val service: PosterPlayerService, private val mode: Int) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer) {
        service.prepared = true
        when (mode) {
            1 -> service.playFromStart()
            2 -> {
                mp.start()
                EventBus.getDefault().post(AudioPlayingEvent())
            }
        }
    }
}
