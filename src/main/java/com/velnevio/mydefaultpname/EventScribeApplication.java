package com.velnevio.mydefaultpname;

import android.app.Application;
import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;

/**
 * The application object: holds the process-wide state that the screens share.
 */
public class EventScribeApplication extends Application {

	public static EventScribeApplication instance;

	public static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appContext = getApplicationContext();
		// Library manifests are not merged here, so WorkManager is started by the app itself.
		WorkManager.initialize(this, new Configuration.Builder().build());
	}

	public static EventScribeApplication getInstance() {
		return instance;
	}
}
