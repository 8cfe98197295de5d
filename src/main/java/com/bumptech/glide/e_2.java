package com.bumptech.glide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;

import app.nav.Navigator;

/**
 * The app's rating prompt.
 */
public final class e_2 {

	/** Home visits before the prompt is first shown. */
	static final int VISITS_BEFORE_PROMPT = 7;
	/** Days after the first visit before the prompt is first shown. */
	static final long DAYS_BEFORE_PROMPT = 3;

	private e_2() {
	}

	/**
	 * Counts a visit of the home screen by the signed-in account of the event, in prefs. Once the
	 * account has visited often enough, over enough days, asks it to rate the app: "Rate" opens the
	 * app's store page, "Later" starts the count again and "No, thanks" never asks again.
	 */
	public static void H(AccountDetails account, ConfigInfo config, SharedPreferences prefs, Context context) {
		final String key = "rateApp" + config.getEventID() + "_" + account.getAccountID();
		if (prefs.getBoolean(key + "Never", false)) {
			return;
		}
		long now = System.currentTimeMillis();
		long firstVisit = prefs.getLong(key + "First", 0L);
		if (firstVisit == 0L) {
			firstVisit = now;
		}
		int visits = prefs.getInt(key + "Visits", 0) + 1;
		prefs.edit().putLong(key + "First", firstVisit).putInt(key + "Visits", visits).apply();

		if (visits < VISITS_BEFORE_PROMPT || now - firstVisit < DAYS_BEFORE_PROMPT * 24L * 60L * 60L * 1000L
				|| !(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return;
		}
		final SharedPreferences settings = prefs;
		final Context ctx = context;
		new AlertDialog.Builder(context)
				.setTitle("Rate this app")
				.setMessage("If you enjoy using this app, please take a moment to rate it.")
				.setPositiveButton("Rate", (dialog, which) -> {
					settings.edit().putBoolean(key + "Never", true).apply();
					dialog.dismiss();
					Navigator.openAppStoreListing(ctx, ctx.getPackageName());
				})
				.setNeutralButton("Later", (dialog, which) -> {
					settings.edit().putInt(key + "Visits", 0).putLong(key + "First", System.currentTimeMillis()).apply();
					dialog.dismiss();
				})
				.setNegativeButton("No, thanks", (dialog, which) -> {
					settings.edit().putBoolean(key + "Never", true).apply();
					dialog.dismiss();
				})
				.show();
	}

	/** A new modifiable list holding the rows (an empty one for null), for filters and sorts. */
	public static java.util.ArrayList L(java.util.Collection rows) {
		return rows == null ? new java.util.ArrayList() : new java.util.ArrayList(rows);
	}

	/** The colour at the index of the attributes, or null when the attribute is not set. */
	public static Integer l(android.content.res.TypedArray attributes, int index) {
		return attributes.hasValue(index) ? attributes.getColor(index, 0) : null;
	}

	/**
	 * The drawable at the index of the attributes, loaded through the context so vector drawables
	 * load on every API level; null when the attribute is not set or names no drawable.
	 */
	public static android.graphics.drawable.Drawable t(int index, Context context, android.content.res.TypedArray attributes) {
		final int id = attributes.getResourceId(index, 0);
		if (id != 0) {
			return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, id);
		}
		return attributes.getDrawable(index);
	}
	/** The value last chosen on a screen before it navigated back; the screen it returns to reads it. */
	public static String c;

	/** The dimension at the index of the attributes, or null when the attribute is not set. */
	public static Float q(android.content.res.TypedArray attributes, int index) {
		return attributes.hasValue(index) ? attributes.getDimension(index, 0f) : null;
	}
}
