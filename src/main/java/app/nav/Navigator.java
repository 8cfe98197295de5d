package app.nav;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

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
}
