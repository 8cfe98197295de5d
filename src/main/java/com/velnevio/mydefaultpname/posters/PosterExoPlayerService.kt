/*
 * A started service plays one audio URI with ExoPlayer, optionally with an English WebVTT subtitle
 * track, and answers play, replay, pause and stop events from EventBus. onCreate builds the player
 * and a data source factory and registers for events. onStartCommand reads the URIs from the
 * intent, repairs and caches the VTT on an IO coroutine, then builds and prepares the media source
 * on the main thread. Play and replay events share the prepared and loadFailed flags with that
 * load path. onDestroy stops and releases the player and unregisters.
 */
package com.velnevio.mydefaultpname.posters

import android.content.Intent
import android.net.Uri

import androidx.core.content.FileProvider

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource

import com.velnevio.mydefaultpname.service.BaseService

import events.AudioPlayingEvent
import events.PauseAudioEvent
import events.PlayAudioEvent
import events.ReplayAudioEvent
import events.StopAudioEvent
import messages.MessageEvent

import okhttp3.OkHttpClient
import okhttp3.Request

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PosterExoPlayerService : BaseService() {

    var player: ExoPlayer? = null
    var localMp3Uri: String? = null
    var networkVttUri: String? = null
    /**
     * Used by ProgressiveMediaSource when there are no subtitles; it is set in onCreate and nulled
     * in onDestroy, so createMediaSource2 needs onCreate to have run.
     */
    var mediaSourceFactory : mh.a_2?=null
    /**
     * Together with loadFailed, this picks the branch in the play and replay handlers; loadFailed
     * is reset before each load and set when building or preparing the source throws.
     */
    var prepared = false
    var loadFailed = false

    /**
     * A null or empty networkVttUri gives a plain progressive source for the audio; otherwise the
     * MediaItem gets one default English VTT subtitle configuration and goes through
     * DefaultMediaSourceFactory.
     */
    fun createMediaSource2(audioUri: Uri): MediaSource {
        val mediaItem = MediaItem.fromUri(audioUri)
        networkVttUri?.let {
            if(it.isNotEmpty())
            {
                val subtitle = MediaItem.SubtitleConfiguration.Builder(Uri.parse(it))
                    .setMimeType(MimeTypes.TEXT_VTT)
                    .setLanguage("en")
                    .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                    .build()
                val mediaItemWithSubs = mediaItem.buildUpon()
                    .setSubtitleConfigurations(listOf(subtitle))
                    .build()

                // This builds a new factory instance rather than reusing the mediaSourceFactory
                // field.
                val subtitleMediaSource = DefaultMediaSourceFactory(mh.a_2(7, 0))
                    .createMediaSource(mediaItemWithSubs)

                return subtitleMediaSource
            }
        }
        // The !! throws if called after onDestroy has cleared the factory.
        val mediaSource: MediaSource = ProgressiveMediaSource.Factory(mediaSourceFactory!!)
            .createMediaSource(mediaItem)
        return mediaSource
    }

    /**
     * Seeks before playing so a replay always starts from position 0, then announces playback to
     * subscribers.
     */
    fun restartPlayback() {
        player!!.seekTo(0)

        // Resume
        player!!.play()

        EventBus.getDefault().post(AudioPlayingEvent())
    }

    override fun onCreate() {
        super.onCreate()
        val builder = ExoPlayer.Builder(applicationContext)
        player = builder.build()
        mediaSourceFactory= mh.a_2(7, 0)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        val exoPlayer = player!!
        try {
            if (exoPlayer.isLoading && exoPlayer.isPlaying) {
                exoPlayer.stop()
            }
            exoPlayer.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The catch swallows stop failures, so release and unregister still run.
        exoPlayer.release()
        // Unregistering stops the bus from delivering events to a destroyed service.
        EventBus.getDefault().unregister(this)
        mediaSourceFactory=null
    }

    @Subscribe
    fun onEvent(ev: PlayAudioEvent) {

        // Failure is checked first, so a failed load reports the error message whatever prepared
        // holds.
        if (loadFailed) {
            EventBus.getDefault().post(MessageEvent("Error: Could not load audio."))
        } else if (prepared) {
            player!!.play()
            EventBus.getDefault().post(AudioPlayingEvent())
        } else {
            // Before preparation the request is deferred by attaching ConfigMapper with argument
            // 1; replay uses 2 and the load path uses 0.
            player!!.addListener(ConfigMapper(this, 1))
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 1. Standard service start
        super.onStartCommand(intent, flags, startId)

        // 2. Extract URIs from intent
        intent?.let {
            // A missing extra leaves localMp3Uri null; Uri.parse then throws inside the
            // main-thread try below, and that sets loadFailed.
            localMp3Uri=it.getStringExtra("localMp3UriExtra")
            it.getStringExtra("networkMp3UriExtra")
            networkVttUri=it.getStringExtra("networkVTTUriExtra")
            // The VTT fix finishes before the main-thread block runs, so createMediaSource2 sees
            // the rewritten networkVttUri.
            CoroutineScope(Dispatchers.IO).launch {
                // Fix caption file if network VTT available
                networkVttUri?.let { vtt ->
                    if (vtt.isNotEmpty()) {
                        val fixedUri = withContext(Dispatchers.IO) {
                            try {
                                val client = OkHttpClient()
                                val request = Request.Builder()
                                    .url(vtt)
                                    .build()

                                val response = client.newCall(request).execute()
                                if (response.isSuccessful) {
                                    val text = response.body?.string()
                                    text?.let {
                                        // A body starting "00:00.000 --> 00:01.000" is stored as
                                        // "WEBVTT\n\n00:00.000 --> 00:01.000"; a body whose
                                        // trimmed form already starts with WEBVTT is kept as is,
                                        // leading whitespace included.
                                        val fixed = if (it.trim().startsWith("WEBVTT")) {
                                            it
                                        } else {
                                            "WEBVTT\n\n$it"
                                        }
                                        // Save to internal cache
                                        val file = File(this@PosterExoPlayerService.cacheDir, "fixed_caption.vtt")
                                        // Every start command overwrites the same cache file.
                                        // getUriForFile throws if no provider with that authority
                                        // covers the file; the catch then yields null.
                                        file.writeText(fixed)
                                        // Create content:// URI for ExoPlayer
                                        FileProvider.getUriForFile(
                                            this@PosterExoPlayerService,
                                            "${this@PosterExoPlayerService.packageName}.fileprovider",
                                            file
                                        )
                                    }
                                } else {
                                    // Only the failure path closes explicitly; on success, reading
                                    // the body with string() closes it.
                                    response.close()
                                    null
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                        }

                        // On failure networkVttUri keeps the original network URL, so subtitles
                        // are still requested from there.
                        if (fixedUri != null) {
                            networkVttUri = fixedUri.toString()
                          qr.a_2.a()
                        } else {
                          qr.a_2.c()
                        }
                    }
                }

                // after fix, do ExoPlayer work on Main
                withContext(Dispatchers.Main) {
                    val exoPlayer = player!!
                    try {
                        // Stopping first drops any media left from an earlier start command before
                        // the new source is set.
                        exoPlayer.stop()
                        loadFailed = false
                        val uri = Uri.parse(localMp3Uri)
                        val mediaSource: MediaSource = createMediaSource2(uri)

                        exoPlayer.setMediaSource(mediaSource)
                        exoPlayer.prepare()

                        // Resets speed and pitch to 1x.
                        exoPlayer.playbackParameters = PlaybackParameters.DEFAULT

                        // A listener is attached after prepare with argument 0.
                        exoPlayer.addListener(ConfigMapper(this@PosterExoPlayerService, 0))
                    } catch (e: Exception) {
                        loadFailed = true
                    }
                }
            }
        }

        // After a kill, the system may recreate the service with a null intent; the let above then
        // skips loading.
        return START_STICKY
    }

    @Subscribe
    fun onEvent(ev: ReplayAudioEvent) {
        if (loadFailed) {
            EventBus.getDefault().post(MessageEvent("Error: Could not load audio."))
        } else if (prepared) {
            restartPlayback()                   // seekTo(0) + play
        } else {
            player!!.addListener(ConfigMapper(this, 2))
        }
    }

    @Subscribe
    fun onEvent(ev: PauseAudioEvent) {
        // Pauses only while the player is actually playing and not loading.
        if (!player!!.isLoading && player!!.isPlaying) {
            player!!.pause()
        }
    }

    @Subscribe
    fun onEvent(ev: StopAudioEvent) {
        // stopSelf leads to onDestroy, which releases the player.
        stopSelf()
    }

}
