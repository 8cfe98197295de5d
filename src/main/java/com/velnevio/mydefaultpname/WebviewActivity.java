package com.velnevio.mydefaultpname;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * The in-app web screen: shows the page at the URL it is given, keeping links inside the screen,
 * with a spinner while a page loads.
 */
public class WebviewActivity extends BaseActivity {

	public static final String EXTRA_URL = "url";
	public static final String EXTRA_JAVASCRIPT = "javaScriptEnabled";
	public static final String EXTRA_ZOOM = "zoomEnabled";

	public WebView webView;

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
		final View loading = findViewById(R.id.loading);
		webView = findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(getIntent().getBooleanExtra(EXTRA_JAVASCRIPT, false));
		boolean zoom = getIntent().getBooleanExtra(EXTRA_ZOOM, false);
		webView.getSettings().setSupportZoom(zoom);
		webView.getSettings().setBuiltInZoomControls(zoom);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
				loading.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				loading.setVisibility(View.GONE);
			}
		});
		String url = getIntent().getStringExtra(EXTRA_URL);
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	/**
	 * Prepares the app's WebViews for sites with a sign-in: cookies (the site's session) are kept,
	 * so a signed-in page stays signed in. Added for LmsLoginActivity.
	 */
	public static void configure() {
		android.webkit.CookieManager cookies = android.webkit.CookieManager.getInstance();
		cookies.setAcceptCookie(true);
	}
}
