package com.velnevio.mydefaultpname;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velnevio.microscopy.R;

/**
 * The in-app web screen: shows the page at the URL it is given, keeping links inside the screen,
 * with a spinner while a page loads.
 */
public class WebviewActivity extends webview.WebviewScreen {

	public static final String EXTRA_URL = "url";
	public static final String EXTRA_JAVASCRIPT = "javaScriptEnabled";
	public static final String EXTRA_ZOOM = "zoomEnabled";

	/**
	 * The intent that opens the page at url, with JavaScript and pinch zoom on or off.
	 */
	public static Intent createIntent(Context context, String url, boolean javaScriptEnabled, boolean zoomEnabled) {
		Intent intent = new Intent(context, WebviewActivity.class);
		intent.putExtra(EXTRA_URL, url);
		intent.putExtra(EXTRA_JAVASCRIPT, javaScriptEnabled);
		intent.putExtra(EXTRA_ZOOM, zoomEnabled);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		webView = findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(getIntent().getBooleanExtra(EXTRA_JAVASCRIPT, false));
		boolean zoom = getIntent().getBooleanExtra(EXTRA_ZOOM, false);
		webView.getSettings().setSupportZoom(zoom);
		webView.getSettings().setBuiltInZoomControls(zoom);
		webView.setWebViewClient(new app.runtime.ActivityWebViewClient(this));
		String url = getIntent().getStringExtra(EXTRA_URL);
		if (url != null) {
			webView.getSettings().setAllowFileAccess(url.startsWith("file:"));
			// A saved copy on the device loads at once; a web address is loaded once the network is checked.
			if (url.startsWith("file:")) {
				webView.loadUrl(url);
			} else {
				new app.dispatch.TaskDispatcher(26, new webview.WebviewCallbacks(this), url).run();
			}
		}
	}

	/**
	 * Prepares the app's WebViews for sites with a sign-in: cookies (the site's session) are kept,
	 * so a signed-in page stays signed in.
	 */
	public static void configure() {
		android.webkit.CookieManager cookies = android.webkit.CookieManager.getInstance();
		cookies.setAcceptCookie(true);
	}

	/** The account id a signed-in page handed over (sent by the aid sign-in, FragmentAsyncTask 4). */
	public String aid;

	/** The orientation the screen had before a sign-in locked it. */
	public int savedOrientation;

	private database.DatabaseHelper dbHelper;

	private android.app.ProgressDialog progressDialog;

	public database.DatabaseHelper getDbHelper() {
		return dbHelper;
	}

	public void setDbHelper(database.DatabaseHelper helper) {
		dbHelper = helper;
	}

	/** The sign-in progress dialog, made on first use. */
	public android.app.ProgressDialog getProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new android.app.ProgressDialog(this);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
		}
		return progressDialog;
	}

	/** Signs in with the account id a page handed over, then downloads the event. */
	public void signInWithAid(String accountId) {
		aid = accountId;
		new com.velnevio.mydefaultpname.actionbar.fragments.FragmentAsyncTask(this, 4).execute();
	}

	/** The sign-in could not be stored on the device. */
	public void onDatabaseError() {
		runOnUiThread(() -> android.widget.Toast.makeText(this, R.string.database_error, android.widget.Toast.LENGTH_LONG).show());
	}
}
