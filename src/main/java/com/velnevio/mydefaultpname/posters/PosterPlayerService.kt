/*
 * The same event protocol as the ExoPlayer service, run on a StatefulMediaPlayer and without
 * subtitles. onStartCommand resets the player, sets audio attributes, sets the local URI as data
 * source, prepares asynchronously and stores a PlaybackListener as preparedCallback. Play and
 * replay events read the prepared and loadFailed flags; when not yet prepared they assign a new
 * PlaybackListener instead. A stop event calls stopSelf, and onDestroy stops, resets and releases
 * the player.
 */
package com.velnevio.mydefaultpname.posters

import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.TimedText
import android.net.Uri
import android.os.Build
import android.os.IBinder

import com.velnevio.mydefaultpname.service.BaseService

import audio.StatefulMediaPlayer
import events.AudioPlayingEvent
import events.PauseAudioEvent
import events.PlayAudioEvent
import events.ReplayAudioEvent
import events.StopAudioEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import messages.MessageEvent

class PosterPlayerService : BaseService(), MediaPlayer.OnTimedTextListener {

    var mediaPlayer: StatefulMediaPlayer? = null
    var localMp3Uri: String? = null
    var prepared = false
    var loadFailed = false

    /**
     * Reset to the beginning and play again.
     */
    fun playFromStart() {
        // Make sure we seek to 0
        mediaPlayer!!.seekTo(INITIAL_VALUE)
        // Then start playing
        mediaPlayer!!.start()

        // Subscribers learn that playback started only after start has been called.
        EventBus.getDefault().post(AudioPlayingEvent())
    }

    override fun onCreate() {
        super.onCreate()
        mediaPlayer=StatefulMediaPlayer()
        // Puts the new player into its idle state before any data source is set.
        mediaPlayer!!.reset()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call skips cleanup when no player exists.
        mediaPlayer?.run {
            try {
                // Stop is guarded by state, and the catch keeps release reachable if stop or reset
                // throws.
                if(isPrepared&&isPlaying){
                    stop()
                }
                reset()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            release()
        }
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(ev: PlayAudioEvent) {
        if (loadFailed) {
            EventBus.getDefault().post(MessageEvent("Error: Could not load audio."))
        } else if (prepared) {
            mediaPlayer!!.start()
            EventBus.getDefault().post(AudioPlayingEvent())
        } else {
            // Deferred with PlaybackListener argument 2; replay uses 1 and the load path uses 0.
            mediaPlayer!!.preparedCallback = PlaybackListener(this, 2)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (intent != null) {
            localMp3Uri=intent.getStringExtra("localMp3UriExtra")
            intent.getStringExtra("networkMp3UriExtra")
            // Cleared before each load so an earlier failure does not block a new URI.
            loadFailed = false

            try {
                mediaPlayer!!.run {
                    // Reset returns a player that was already used to idle, which setDataSource
                    // requires.
                    reset()
                    // From API 26 the media usage attributes are set; older versions use the
                    // stream type instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        setAudioAttributes(
                            AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                                .build()
                        )
                    }else
                        setAudioStreamType(AudioManager.STREAM_MUSIC)
                    setDataSource(applicationContext, Uri.parse(localMp3Uri))
                    // prepareAsync returns at once, and preparation completes later through the
                    // stored callback.
                    prepareAsync()
                    preparedCallback = PlaybackListener(this@PosterPlayerService, 0)
                }
            } catch (e: Exception) {
                // Any setup exception sets loadFailed, so later play and replay events post the
                // error message.
                qr.a_2.b()
                loadFailed = true
            }
        }
        // With a null restart intent, the check above skips reloading.
        return START_STICKY
    }

    override fun onTimedText(player: MediaPlayer?, text: TimedText?) {
        if (text != null) {
            text.text
            i1.c_2.z(arrayOf<Any>())
        }
    }

    /**
     * onEvent for Replay
     */
    @Subscribe
    fun onEvent(ev: ReplayAudioEvent) {
        if (loadFailed) {
            EventBus.getDefault().post(MessageEvent("Error: Could not load audio."))
        } else if (prepared) {
            playFromStart()
        } else {
            mediaPlayer!!.preparedCallback = PlaybackListener(this, 1)
        }
    }

    @Subscribe
    fun onEvent(ev: PauseAudioEvent) {
        // Pauses only a prepared player that is playing.
        if (mediaPlayer!!.isPrepared &&
            mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
        }
    }

    @Subscribe
    fun onEvent(ev: StopAudioEvent) {
        stopSelf()
    }

    /**
     * The service is only started, never bound.
     */
    override fun onBind(intent: Intent): IBinder? = null

    companion object {
        /**
         * Seek position in milliseconds used by playFromStart.
         */
        const val INITIAL_VALUE = 0
    }
}
