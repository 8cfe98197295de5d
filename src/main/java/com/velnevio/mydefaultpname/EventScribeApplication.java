package com.velnevio.mydefaultpname;

import android.app.Application;
import android.content.Context;

import androidx.work.Configuration;

import com.twitter.sdk.android.tweetui.l_2;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.settings.SettingsInfo;

import okhttp3.OkHttpClient;

/**
 * The application object: holds the process-wide state that the screens share. The loaded event
 * is the one whose id the preference "loadedEventID" holds; its stored parts are read from the
 * database when first asked for and kept until the event or the account changes.
 */
public class EventScribeApplication extends Application implements Configuration.Provider {

	public static EventScribeApplication instance;

	public static Context appContext;

	/** The one HTTP client of the app. */
	public static OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(new ServerRedirect()).build();
	public static OkHttpClient okHttpClient = httpClient;
	public static OkHttpClient sharedHttpClient = httpClient;

	private static Conference conference;
	private static AccountDetails accountDetails;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appContext = getApplicationContext();
		clearSession();
		createGraph();
		ads.AdService.start();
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

	public static Context getAppContext() {
		return appContext;
	}

	/** Forgets the loaded event's parts, so the next read takes them from the database. */
	public static synchronized void clearSession() {
		conference = null;
		accountDetails = null;
	}

	public static void onLoginStateChanged() {
		clearSession();
	}

	/** The loaded event, or null when nothing of it is stored. */
	public static synchronized Conference getConference() {
		String eventId = l_2.r("loadedEventID");
		if (conference == null || !eventId.equals(conference.getEventId())) {
			conference = Conference.getConference(eventId);
			accountDetails = null;
		}
		return conference;
	}

	/** The loaded event's config. */
	public static ConfigInfo getConfigInfo() {
		Conference loaded = getConference();
		return loaded == null ? null : loaded.getConfig();
	}

	/** The loaded event's app entry. */
	public static AppInfo getAppInfoInstance() {
		Conference loaded = getConference();
		return loaded == null ? null : loaded.getApp();
	}

	public static SettingsInfo getSettings() {
		Conference loaded = getConference();
		return loaded == null ? null : loaded.getSettings();
	}

	/** The signed-in account for the loaded event. */
	public static synchronized AccountDetails getAccountDetails() {
		if (accountDetails == null) {
			Conference loaded = getConference();
			accountDetails = loaded == null ? null : loaded.getAccount();
		}
		return accountDetails;
	}

	/** Makes details the signed-in account and stores it as its event's account, in place of the one stored before. */
	public static synchronized void setAccountDetails(AccountDetails details) {
		getConference();
		accountDetails = details;
		try {
			com.j256.ormlite.dao.Dao<AccountDetails, Integer> dao =
					database.DatabaseHelper.getInstance(instance).getDao(AccountDetails.class);
			com.j256.ormlite.stmt.DeleteBuilder<AccountDetails, Integer> old = dao.deleteBuilder();
			old.where().eq("appEventID", details.getAppEventID()).and().ne("id", details.getId());
			old.delete();
			dao.createOrUpdate(details);
		} catch (java.sql.SQLException e) {
			android.util.Log.e("EventScribeApplication", "Account not stored", e);
		}
	}

	public static void setAccount(AccountDetails details) {
		setAccountDetails(details);
	}

	// The same parts under the names the screens use for them.

	public static ConfigInfo getAppInfo() { return getConfigInfo(); }
	public static ConfigInfo getConfigInfoInstance() { return getConfigInfo(); }
	public static ConfigInfo getCurrentConfig() { return getConfigInfo(); }
	public static ConfigInfo getEventConfig() { return getConfigInfo(); }
	public static ConfigInfo getAppConfig() { return getConfigInfo(); }
	public static ConfigInfo getEventInfo() { return getConfigInfo(); }
	public static ConfigInfo getCurrentEvent() { return getConfigInfo(); }
	public static AppInfo getAppEvent() { return getAppInfoInstance(); }
	public static AppInfo getActiveEvent() { return getAppInfoInstance(); }
	public static SettingsInfo getSettingsInfoInstance() { return getSettings(); }
	public static AccountDetails getAccount() { return getAccountDetails(); }

	/** The loaded event's labels ("@@@"-joined), or null before a config is loaded. */
	public String getLabels() { return getConfigInfo() == null ? null : getConfigInfo().getLabels(); }
	/** The loaded event's presenter screen menu JSON, or null before a config is loaded. */
	public String getPresenterJson() { return getConfigInfo() == null ? null : getConfigInfo().getPresenterJson(); }
	public static AccountDetails getAccountDetailsInstance() { return getAccountDetails(); }
	public static AccountDetails getLeadAccount() { return getAccountDetails(); }
	public static AccountDetails getAppSettings() { return getAccountDetails(); }
	public static AccountDetails getLeadSettings() { return getAccountDetails(); }
	public static AccountDetails current() { return getAccountDetails(); }

	/** The signed-in account's event token and chat token, as last received. */
	private static volatile String eventToken;
	private static volatile String chatToken;

	public static String getEventToken() { return eventToken; }
	public static void setEventToken(String token) { eventToken = token; }
	public static String getChatToken() { return chatToken; }
	public static void setChatToken(String token) { chatToken = token; }

	/** The dispatching injector the screens' g_2.k(this) fills their fields from (set by the application component). */
	public coil.request.n_2 injector;

	/** The application's object graph; it sets injector (and httpClient) here. */
	public app.di.ApplicationComponent component;

	/** Builds the object graph and lets it fill this application's injected fields. */
	protected void createGraph() {
		component = new app.di.ApplicationComponent(new di.ApiServiceModule(), new app.settings2.AppCallbacks(0), this);
		component.injectMembers(this);
	}

}
