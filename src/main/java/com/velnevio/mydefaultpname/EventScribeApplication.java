package com.velnevio.mydefaultpname;

import android.app.Application;

/**
 * The application object: holds the process-wide state that the screens share.
 */
public class EventScribeApplication extends Application {

	public static EventScribeApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
