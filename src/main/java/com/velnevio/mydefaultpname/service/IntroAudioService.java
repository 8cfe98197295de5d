/*
 * Plays the configured intro audio through a single MediaPlayer. Every start command first enters
 * the foreground, then either stops the service or creates the player, which prepares the address
 * asynchronously and starts itself once ready. Completion, a player error and a failure while
 * setting the source each call stopSelf, and onDestroy releases the player. The player field
 * doubles as the marker that playback is under way.
 */
package com.velnevio.mydefaultpname.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.config.ConfigInfo;

import java.io.IOException;

/**
 * Plays the event's intro audio (the config's audioIntro address) once, in the foreground, when
 * started with the extra "playMe", and stops when it has played or cannot be played.
 */
public class IntroAudioService extends Service {

	static final String CHANNEL_ID = "introAudio";
	static final int NOTIFICATION_ID = 4101;

	MediaPlayer player;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Called before any check because a service launched with startForegroundService must
		// enter the foreground promptly, even on the path that stops at once.
		startForeground(NOTIFICATION_ID, buildNotification());
		ConfigInfo config = EventScribeApplication.getConfigInfo();
		// Example: a second start with "playMe" while audio plays finds player not null and
		// returns here, leaving the first playback running.
		if (intent == null || !intent.hasExtra("playMe") || player != null || config == null
				|| config.getAudioIntro() == null || config.getAudioIntro().isEmpty()) {
			// Stops only when nothing is playing, so a rejected extra start does not cut off audio
			// already under way.
			if (player == null) {
				stopSelf();
			}
			return START_NOT_STICKY;
		}
		player = new MediaPlayer();
		player.setAudioAttributes(new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_MEDIA)
				.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
				.build());
		player.setOnPreparedListener(MediaPlayer::start);
		player.setOnCompletionListener(mp -> stopSelf());
		// Returning true marks the error as handled, so the completion listener is not also called
		// for it.
		player.setOnErrorListener((mp, what, extra) -> {
			stopSelf();
			return true;
		});
		try {
			player.setDataSource(config.getAudioIntro());
			player.prepareAsync();
		} catch (IOException | IllegalArgumentException | IllegalStateException e) {
			stopSelf();
		}
		return START_NOT_STICKY;
	}

	private Notification buildNotification() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager manager = getSystemService(NotificationManager.class);
			// Runs on every start; creating a channel whose id already exists does not make a
			// second one.
			manager.createNotificationChannel(
					new NotificationChannel(CHANNEL_ID, "Intro audio", NotificationManager.IMPORTANCE_LOW));
		}
		return new NotificationCompat.Builder(this, CHANNEL_ID)
				.setSmallIcon(android.R.drawable.ic_media_play)
				.setContentTitle("Playing the event's intro")
				.build();
	}

	@Override
	public void onDestroy() {
		// Frees the player's native resources; clearing the field keeps a released player from
		// being used again.
		if (player != null) {
			player.release();
			player = null;
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
