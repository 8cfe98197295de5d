package com.velnevio.mydefaultpname.base;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.twitter.sdk.android.tweetui.l_2;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;

import io.getstream.chat.android.offline.repository.domain.threads.internal.c_2;

import images.ImageLoader;

/**
 * Base of the event screens. It gives them the loaded event, an image loader and the app's
 * preferences, runs the screen's setUpScreen hook in onCreate (where a screen sets screenOptions,
 * its style, and header, its header), and shows the header in the action bar.
 */
public abstract class BaseActivity extends AppCompatActivity {

	/** The loaded event's config. */
	public ConfigInfo appInfo;
	public ConfigInfo eventInfo;
	public ImageLoader imageLoader;
	public SharedPreferences preferences;
	public SharedPreferences headerSettings;
	public ScreenStyle screenOptions;
	public c_2 header;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appInfo = EventScribeApplication.getAppInfo();
		eventInfo = EventScribeApplication.getEventInfo();
		imageLoader = new ImageLoader(this);
		preferences = l_2.p();
		headerSettings = preferences;
		setUpScreen();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		showHeader();
	}

	/** Sets the screen's style and header. */
	public void setUpScreen() {
	}

	/** Shows the layout and binds the screen's @BindView fields to its views. */
	public void setContentLayout(int layoutId) {
		setContentView(layoutId);
		ViewBinder.bind(this);
	}

	/** Shows that the screen's data is loading. */
	public void showLoading() {
	}

	public void hideLoading() {
	}

	/** Called when the screen's data has loaded. */
	public void onLoadComplete() {
	}

	/** The loaded event. */
	public Conference getEventInfo() {
		return EventScribeApplication.getConference();
	}

	public Conference getConference() {
		return getEventInfo();
	}

	public Conference getEventData() {
		return getEventInfo();
	}

	public ConfigInfo getConfig() {
		return EventScribeApplication.getConfigInfo();
	}

	/** The loaded event's app entry, which holds its menu images. */
	public AppInfo getMenuConfig() {
		return EventScribeApplication.getAppInfoInstance();
	}

	public AppInfo getAppInfo() {
		return getMenuConfig();
	}

	public ScreenStyle getHeaderOptions() {
		return screenOptions;
	}

	/** Shows the header's title in the style's colours. */
	private void showHeader() {
		ActionBar bar = getSupportActionBar();
		if (bar == null || header == null) {
			return;
		}
		String title = header.title();
		if (title != null) {
			SpannableString text = new SpannableString(title);
			if (screenOptions != null) {
				text.setSpan(new ForegroundColorSpan(screenOptions.textColor), 0, text.length(), 0);
			}
			bar.setTitle(text);
		}
		if (screenOptions != null) {
			bar.setBackgroundDrawable(new ColorDrawable(screenOptions.backgroundColor));
		}
	}

	/** Called when the screen has nothing to show; screens that show an empty state override it. */
	public void onEmptyState() {
	}

	/** Receives a task scanner's result; screens that act on task scans override it. */
	public void onEvent(com.velnevio.mydefaultpname.qrcodes.ScanResultEvent data) {
	}

	/** Tells the user that a permission the screen needs was denied. */
	public void handlePermissionDenied() {
		android.widget.Toast.makeText(this, com.velnevio.microscopy.R.string.s3_permission_denied, android.widget.Toast.LENGTH_LONG).show();
	}

	/** The configuration of the loaded event as the screen last read it. */
	public ConfigInfo currentConfig;

	/** The name under which the screen's actions are tracked (its class name). */
	public String getActionContext() {
		return getClass().getSimpleName();
	}

	/** The settings object the screen's header is built with. */
	public Object repository;

	/** The configuration the screen last read. */
	public ConfigInfo config;

	private app.common.CallbackDispatcher screenTracker;

	/** The screen's view-model factory; screens with a presenter override it. */
	public viewmodel.ViewModelFactory getPresenter() {
		return null;
	}

	/** Reports the screen's tracked events (ItemViewed and the like). */
	public app.common.CallbackDispatcher getTracker() {
		if (screenTracker == null) {
			screenTracker = new app.common.CallbackDispatcher(this, getConference());
		}
		return screenTracker;
	}

	/** Whether the event has lead retrieval (its settings and its tertiary menu). */
	public boolean isLeadRetrievalEnabled() {
		ConfigInfo info = getConfig();
		return info != null && info.getLeadRetrieval() != null
				&& text.StringUtils.hasText(info.getLeadRetrievalMenu());
	}

	/** The callback of the permission request in flight, run from onRequestPermissionsResult. */
	private permissions.PermissionCallback pendingPermissionCallback;

	/**
	 * Runs callback's action at once when every permission is already granted; otherwise asks for
	 * the missing ones under the callback's request code and runs the action (or reports the
	 * refusal) when the answer comes back.
	 */
	public void runWithPermissions(String[] perms, permissions.PermissionCallback callback) {
		java.util.ArrayList<String> missing = new java.util.ArrayList<>();
		for (String permission : perms) {
			if (androidx.core.content.ContextCompat.checkSelfPermission(this, permission)
					!= android.content.pm.PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (missing.isEmpty()) {
			callback.onActionClicked();
			return;
		}
		pendingPermissionCallback = callback;
		androidx.core.app.ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), callback.getRequestCode());
	}

	/** Same as runWithPermissions. */
	public void checkPermissions(String[] perms, permissions.PermissionCallback callback) {
		runWithPermissions(perms, callback);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, perms, grantResults);
		permissions.PermissionCallback callback = pendingPermissionCallback;
		if (callback == null || callback.getRequestCode() != requestCode) {
			return;
		}
		pendingPermissionCallback = null;
		boolean granted = grantResults.length > 0;
		for (int result : grantResults) {
			granted &= result == android.content.pm.PackageManager.PERMISSION_GRANTED;
		}
		if (granted) {
			callback.onActionClicked();
		} else {
			callback.runAction();
		}
	}

	/** The style that user avatars are shown in, set by initAvatarLoader. */
	public ScreenStyle avatarOptions;

	/** The loaded event's config as the screen last read it on resume. */
	public ConfigInfo currentEvent;

	/** Hook: sets up the loading of user avatars; screens that show no avatars override it with nothing. */
	public void initAvatarLoader() {
		if (imageLoader == null) {
			imageLoader = new ImageLoader(this);
		}
	}

	/** The event config the screen last read. */
	public ConfigInfo eventConfig;

	/** The config whose colours the screen is drawn in. */
	public ConfigInfo configInfo;

	/** Shows a dialog with title and message and an OK button. */
	public void showAlert(String title, String message) {
		if (isFinishing() || isDestroyed()) {
			return;
		}
		new androidx.appcompat.app.AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}

	/** Same as showAlert. */
	public void alert(String title, String message) {
		showAlert(title, message);
	}

	/** Shows the screen's progress indicator; by default the loading view. */
	public void showProgress() {
		showLoading();
	}

	/** Hides the screen's progress indicator; by default the loading view. */
	public void hideProgress() {
		hideLoading();
	}

	/** The owner the screen's live data is observed with. */
	public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
		return this;
	}

	/** The owner the screen's view models are kept in. */
	public androidx.lifecycle.ViewModelStoreOwner getViewModelStoreOwner() {
		return this;
	}

	/** The factory the screen's view models are made with. */
	public androidx.lifecycle.ViewModelProvider.Factory provideViewModelFactory() {
		return getDefaultViewModelProviderFactory();
	}

	/** Same as provideViewModelFactory. */
	public androidx.lifecycle.ViewModelProvider.Factory getViewModelFactoryProvider() {
		return provideViewModelFactory();
	}

	/** The signed-in account. */
	public com.velnevio.mydefaultpname.account.AccountDetails getAccount() {
		return com.velnevio.mydefaultpname.EventScribeApplication.getAccountDetails();
	}

	/** Hook to drop work the screen still has pending; screens with pending work override it. */
	public void clearPending() {
	}

	/** The app config the screen last read for its colours. */
	public ConfigInfo appConfig;

	/**
	 * The signed-in account is locked for its event by its lock data (AccountUpdaterWorkService; the parts
	 * are a flag, a title, a message, a button and a link): the event no longer opens at the app's
	 * start, the lock is shown, and its button opens the link and signs out of the event.
	 */
	@dr.k_2
	public void onEvent(com.velnevio.mydefaultpname.account.AccountLockDataEvent locked) {
		com.velnevio.mydefaultpname.account.AccountDetails account = EventScribeApplication.getAccountDetails();
		if (account == null || !android.text.TextUtils.equals(account.getAccountEventID(), locked.accountEventID)
				|| !android.text.TextUtils.equals(account.getLockData(), android.text.TextUtils.join("@@@", locked.lockData.parts))) {
			return;
		}
		com.velnevio.mydefaultpname.apps.AppInfo app = EventScribeApplication.getAppInfoInstance();
		try {
			app.setLoggedIn(false);
			database.DatabaseHelper.getInstance(this).daoFor(com.velnevio.mydefaultpname.apps.AppInfo.class).update(app);
		} catch (java.sql.SQLException e) {
			android.util.Log.e("BaseActivity", "Lock not stored", e);
		}
		final String[] parts = locked.lockData.parts;
		new android.app.AlertDialog.Builder(this).setTitle(parts[1]).setMessage(parts[2]).setCancelable(false)
				.setPositiveButton(parts[3].isEmpty() ? getString(android.R.string.ok) : parts[3], (dialog, which) -> {
					startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(parts[4])));
					startActivity(new android.content.Intent(this, com.velnevio.mydefaultpname.account.LogoutPopupActivity.class)
							.putExtra("eventId", account.getAppEventID()));
				}).show();
	}

	/** A message posted on the app's bus is shown by the screen that is showing. */
	@dr.k_2
	public void onEvent(app.notifications.ToastMessage message) {
		toast(message.text, message.durationMs > 2000L ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT);
	}

	@dr.k_2
	public void onEvent(toast.ToastEvent event) {
		toast(event.message, android.widget.Toast.LENGTH_SHORT);
	}

	private void toast(String text, int length) {
		if (getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
			android.widget.Toast.makeText(this, text, length).show();
		}
	}

	/** While started, the screen hears the app's event bus (its @k_2 handlers, e.g. the lead profile's menu events). */
	@Override
	protected void onStart() {
		super.onStart();
		dr.e_2.c().register(this);
	}

	@Override
	protected void onStop() {
		dr.e_2.c().unregister(this);
		super.onStop();
	}
}
