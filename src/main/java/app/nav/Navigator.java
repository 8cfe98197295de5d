package app.nav;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.media3.common.f_2;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.messages.MessageSearchActivity;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.settings.SettingsActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sync.queue.OrmDataStore;

/**
 * Opens the app's screens and outside pages, and starts its background work.
 */
public final class Navigator {

	private Navigator() {
	}

	/**
	 * Opens a web page outside the app, in the device's browser.
	 */
	public static void openWebLink(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Opens the store page of the app with the given package name: the store app when there is
	 * one, its web page otherwise.
	 */
	public static void openAppStoreListing(Context context, String packageName) {
		try {
			openWebLink(context, "market://details?id=" + packageName);
		} catch (ActivityNotFoundException e) {
			openWebLink(context, "https://play.google.com/store/apps/details?id=" + packageName);
		}
	}

	/**
	 * Opens a web page inside the app, on the web screen, with JavaScript on and zoom off.
	 */
	public static void openUrl(Context context, String url) {
		start(context, WebviewActivity.createIntent(context, url, true, false));
	}

	/**
	 * Opens the settings screen on the given section (0 is the first).
	 */
	public static void openSettings(Context context, int section) {
		Intent intent = new Intent(context, SettingsActivity.class);
		intent.putExtra(SettingsActivity.EXTRA_SECTION, section);
		start(context, intent);
	}

	/**
	 * Opens the list of the event's messages.
	 */
	public static void openMessages(Context context) {
		start(context, new Intent(context, MessageSearchActivity.class));
	}

	/**
	 * Records a usage report on a background thread, so the caller never waits. "LogData" rows are
	 * always added; any other report is merged with the stored one of the same event, data id and
	 * type, whose extraData counts the times it was made ("1", then "2", ...).
	 */
	public static void sendReport(final ReportingData data) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				recordReport(data);
			}
		}).start();
	}

	/** Stores one report, merging repeats as sendReport describes. */
	static void recordReport(ReportingData data) {
		// The recording rule is the program's own (TaskRunnable kind 22).
		new app.tasks.TaskRunnable(data, 22).run();
	}

	/** Starts a screen, in a new task when the context is not a screen itself. */
	private static void start(Context context, Intent intent) {
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** Opens the event load screen (janus.JanusLoadActivity) as a new task, as after signing out. */
	public static void openJanusLoad(Context context) {
		Intent intent = new Intent();
		intent.setClassName(context, "com.velnevio.mydefaultpname.janus.JanusLoadActivity");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}

	/** Opens the details of one presenter (presenters.ui.PresenterDetailsActivity), given in extra "presenterId". */
	public static void openPresenter(Context context, String presenterId) {
		Intent intent = new Intent();
		intent.setClassName(context, "com.velnevio.mydefaultpname.presenters.ui.PresenterDetailsActivity");
		intent.putExtra("presenterId", presenterId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Leaves the screen with the given result code, back to the screen that opened it, which
	 * reads the choice made (such as com.bumptech.glide.e_2.c).
	 */
	public static void navigate(android.app.Activity screen, int resultCode) {
		screen.setResult(resultCode);
		screen.finish();
	}

	/**
	 * Opens the menu screen (MenuActivity, started by name) on the given menu, with the given
	 * extras (null for none) and the menu number in extra "menuId".
	 */
	public static void openMenuWithExtras(Context context, int menuId, android.os.Bundle extras) {
		Intent intent = new Intent();
		intent.setClassName(context, "com.velnevio.mydefaultpname.MenuActivity");
		if (extras != null) {
			intent.putExtras(extras);
		}
		intent.putExtra("menuId", menuId);
		start(context, intent);
	}

	/**
	 * Opens the attendee profile screen (attendees.AttendeeProfileActivity, started by name);
	 * edit true opens it for changing one's own profile (extra "editProfile").
	 */
	public static void openAttendeeProfile(Context context, boolean edit) {
		Intent intent = new Intent();
		intent.setClassName(context, "com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity");
		intent.putExtra("editProfile", edit);
		start(context, intent);
	}

	/** Opens an app user's details screen (appusers.ui.AppUserDetailsActivity) for user (extra "appUser"). */
	public static void openAppUserDetails(Context context, com.velnevio.mydefaultpname.appusers.AppUser user) {
		Intent intent = new Intent();
		intent.setClassName(context, "com.velnevio.mydefaultpname.appusers.ui.AppUserDetailsActivity");
		intent.putExtra("appUser", user);
		start(context, intent);
	}

	/** The image download screen, started by name; extra "downloadAll" tells which kind. */
	private static void openImageDownload(Context context, boolean all) {
		Intent intent = new Intent();
		intent.setClassName(context, "com.velnevio.mydefaultpname.downloads.ImageDownloadActivity");
		intent.putExtra("downloadAll", all);
		start(context, intent);
	}

	/** Opens the image download screen for one kind of image (the home's "slides" spot). */
	public static void openImageDownloadOne(Context context) {
		openImageDownload(context, false);
	}

	/** Opens the image download screen for all images (the home's "posters" spot). */
	public static void openImageDownloadAll(Context context) {
		openImageDownload(context, true);
	}

	/** Opens the QR code scanner (qrcodes.SimpleScannerActivity, started by name). */
	public static void openSimpleScanner(Context context) {
		Intent intent = new Intent();
		intent.setClassName(context, "com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity");
		start(context, intent);
	}

	/**
	 * Schedules the background retrieval of an event's data (service.RetrieveEventInfoWorkService,
	 * which reads the event id from input "conferenceIdExtra"), then its Rx form for the signed-in
	 * account (service.RetrieveEventInfoRxWorkService: chat, leads, assets). A request made while
	 * one runs is queued after it. Returns true once it is scheduled.
	 */
	public static boolean scheduleEventInfoWork(Context context, String eventId) {
		androidx.work.Data input = new androidx.work.Data.Builder().putString("conferenceIdExtra", eventId).build();
		androidx.work.OneTimeWorkRequest request = new androidx.work.OneTimeWorkRequest.Builder(
				com.velnevio.mydefaultpname.service.RetrieveEventInfoWorkService.class)
				.setInputData(input)
				.build();
		androidx.work.WorkManager.getInstance(context).beginUniqueWork(
				"RetrieveEventInfoWorkService", androidx.work.ExistingWorkPolicy.APPEND_OR_REPLACE, request)
				.then(new androidx.work.OneTimeWorkRequest.Builder(
						com.velnevio.mydefaultpname.service.RetrieveEventInfoRxWorkService.class).setInputData(input).build())
				.enqueue();
		return true;
	}

	/**
	 * Starts pushing the queued change syncData (already saved in the sync queue) to the server:
	 * schedules the sync push worker (sync.SyncPushWorker) with the record's id and type, queued
	 * after a running push of the same record; a push that fails holds back no other record's.
	 * Without a network the record stays queued for the next push and false is returned;
	 * onQueued runs once the work is scheduled, onNotQueued otherwise.
	 */
	public static boolean startSync(Context context, com.velnevio.mydefaultpname.sync.SyncData syncData,
			Runnable onQueued, Runnable onNotQueued) {
		boolean queued = false;
		if (context != null && com.twitter.sdk.android.tweetui.l_2.w(context)) {
			androidx.work.OneTimeWorkRequest request = new androidx.work.OneTimeWorkRequest.Builder(
					com.velnevio.mydefaultpname.sync.SyncPushWorker.class)
					.setInputData(new androidx.work.Data.Builder()
							.putString("dataId", syncData.getDataId())
							.putString("dataType", syncData.getDataType())
							.build())
					.build();
			androidx.work.WorkManager.getInstance(context).enqueueUniqueWork(
					"SyncPush:" + syncData.getDataType() + ":" + syncData.getDataId(),
					androidx.work.ExistingWorkPolicy.APPEND_OR_REPLACE, request);
			queued = true;
		}
		Runnable after = queued ? onQueued : onNotQueued;
		if (after != null) {
			after.run();
		}
		return queued;
	}

	/**
	 * Starts the event's background task after a change was queued for upload: what is queued is
	 * pushed, then the event's data is retrieved again.
	 */
	public static void startEventTask(Context context, String eventId) {
		refresh.RefreshScheduler.pushQueued(context, eventId);
		scheduleEventInfoWork(context, eventId);
	}

	/** Opens the share sheet for a shareable: its text, with its file attached when it has one. */
	public static void openShareable(Context context, com.velnevio.mydefaultpname.bitly.Shareable shareable) {
		android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND);
		send.putExtra(android.content.Intent.EXTRA_TEXT, shareable.shareText);
		java.io.File file = shareable.getShareFile();
		if (file != null && file.exists()) {
			send.putExtra(android.content.Intent.EXTRA_STREAM, androidx.core.content.FileProvider.getUriForFile(
					context, context.getPackageName() + ".fileprovider", file));
			send.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
			send.setType("*/*");
		} else {
			send.setType("text/plain");
		}
		context.startActivity(android.content.Intent.createChooser(send, null));
	}

	/**
	 * Retrieves one kind of an event's data (the data type code of AppUtils.createDownloader) in the
	 * background, the way the event-info worker downloads each kind. Returns true once it is
	 * started.
	 */
	public static boolean startDataRetrieval(final int dataType, final String eventId) {
		executors.AppExecutors.background.execute(new Runnable() {
			@Override
			public void run() {
				try {
					com.velnevio.mydefaultpname.config.ConfigDataHelper.download(app.support.AppUtils.createDownloadOption(
							dataType, com.velnevio.mydefaultpname.conference.Conference.getConference(eventId)), dataType);
				} catch (RuntimeException e) {
					android.util.Log.w("Navigator", "Data " + dataType + " of event " + eventId + " not retrieved", e);
				}
			}
		});
		return true;
	}

	/**
	 * Shows a poster's full image in the in-app viewer: the copy that downloadPoster saved on the
	 * device, or its posterImage url while there is none. A missing poster or image tells the user
	 * there is nothing to show.
	 */
	public static void downloadAndShowPoster(android.app.Activity screen,
			com.velnevio.mydefaultpname.posters.PosterData poster, Context appContext) {
		if (poster == null || text.StringUtils.isEmpty(poster.getPosterImage())) {
			android.widget.Toast.makeText(appContext, "No poster image available", android.widget.Toast.LENGTH_SHORT).show();
			return;
		}
		java.io.File saved = poster.getDownloadedFile("");
		openUrl(screen, saved.exists() ? Uri.fromFile(saved).toString() : poster.getPosterImage());
	}

	// ---- Screens opened from the menu screen (MenuActivity), started by name.

	/** Opens the presentation search on the given search option (extra "searchOption"). */
	public static void openSearchWithOptions(Context context, int searchOption, String key, String value) {
		android.os.Bundle extras = new android.os.Bundle();
		extras.putInt("searchOption", searchOption);
		if (key != null) {
			extras.putString(key, value);
		}
		openPresentationSearchWithBundle(context, extras);
	}

	/** Opens the presentation search with the given extras (its option in "searchOption"). */
	public static void openPresentationSearchWithBundle(Context context, android.os.Bundle extras) {
		Intent intent = new Intent();
		intent.setClassName(context, "com.velnevio.mydefaultpname.presentations.PresentationSearchActivity");
		intent.putExtras(extras);
		start(context, intent);
	}

	/** Opens the presentation search on the given option, each map entry an extra. */
	public static void openPresentationSearchWithMap(Context context, int searchOption, java.util.Map<String, String> data) {
		android.os.Bundle extras = new android.os.Bundle();
		extras.putInt("searchOption", searchOption);
		for (java.util.Map.Entry<String, String> e : data.entrySet()) {
			extras.putString(e.getKey(), e.getValue());
		}
		openPresentationSearchWithBundle(context, extras);
	}

	/** Opens the presenter search with the given extras (null for none). */
	public static void openPresenterSearchWithExtras(Context context, android.os.Bundle extras) {
		Intent intent = new Intent();
		intent.setClassName(context, "com.velnevio.mydefaultpname.presenters.PresenterSearchActivity");
		if (extras != null) {
			intent.putExtras(extras);
		}
		start(context, intent);
	}

	/**
	 * Opens presentations by day with the given extras and the event's browse settings: the sessions by day when the
	 * event shows sessions, else the super sessions by day when it has them, else the presentations by day.
	 */
	public static void openBrowseByDate(Context context, android.os.Bundle extras, boolean showSessions, boolean tabbed,
			boolean superSessions) {
		Intent intent = new Intent();
		intent.setClassName(context, "com.velnevio.mydefaultpname.sessions." + (showSessions ? "SessionBrowseByDateWithFilterActivity"
				: superSessions ? "SuperSessionBrowseByDateWithFilterActivity" : "BrowseByDateActivity"));
		intent.putExtras(extras);
		intent.putExtra("showSessions", showSessions);
		intent.putExtra("tabbed", tabbed);
		intent.putExtra("superSessions", superSessions);
		start(context, intent);
	}

	/** Opens the booth search on the given option (1 companies, 2 exhibitors), for a keyword (null for all). */
	public static void openBoothSearch(Context context, int searchOption, String keyword) {
		Intent intent = new Intent(context, com.velnevio.mydefaultpname.booths.sponsors.BoothSponsorSearchActivity.class);
		intent.putExtra("searchOption", searchOption);
		if (keyword != null) {
			intent.putExtra("keyword", keyword);
		}
		start(context, intent);
	}

	/** Opens the poster search with the given extras (its option in "searchOption"). */
	public static void openPosterSearchWithBundle(Context context, android.os.Bundle extras) {
		Intent intent = new Intent(context, com.velnevio.mydefaultpname.posters.PosterSearchActivity.class);
		intent.putExtras(extras);
		start(context, intent);
	}

	/**
	 * Opens the slide show of a presentation (SlideShowActivity) with the screen option
	 * ("optionExtra": 1 is note taking), whether its slides were updated and the selected speaker.
	 */
	public static void openSlideShow(Context context, com.velnevio.mydefaultpname.presentations.Presentation presentation, int option,
			com.velnevio.mydefaultpname.conference.Conference conference, boolean updatedSlides, int speakerId) {
		Intent intent = new Intent(context, com.velnevio.mydefaultpname.SlideShowActivity.class);
		intent.putExtra("presentationID", presentation.getId());
		intent.putExtra("optionExtra", option);
		intent.putExtra("updatedSlides", updatedSlides);
		intent.putExtra("selectedSpeakerIDExtra", speakerId);
		start(context, intent);
	}
}
