package com.velnevio.mydefaultpname;

import android.app.Application;
import android.content.Context;

import androidx.work.Configuration;

/**
 * The application object: holds the process-wide state that the screens share.
 */
public class EventScribeApplication extends Application implements Configuration.Provider {

	public static EventScribeApplication instance;

	public static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appContext = getApplicationContext();
	}

	/**
	 * Library manifests are not merged here, so WorkManager starts on demand from this
	 * configuration.
	 */
	@Override
	public Configuration getWorkManagerConfiguration() {
		return new Configuration.Builder().build();
	}

	public static EventScribeApplication getInstance() {
		return instance;
	}
}
