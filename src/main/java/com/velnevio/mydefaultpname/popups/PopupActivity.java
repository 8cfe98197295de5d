package com.velnevio.mydefaultpname.popups;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velnevio.microscopy.R;

/**
 * A small window with a title and a message, closed with its OK button.
 */
public class PopupActivity extends Activity {

	static final String EXTRA_TITLE = "popupTitle";
	static final String EXTRA_MESSAGE = "popupMessage";

	/**
	 * The intent that shows the popup with this title (none when null) and message.
	 */
	public static Intent createIntent(Context context, String title, String message) {
		Intent intent = new Intent(context, PopupActivity.class);
		intent.putExtra(EXTRA_TITLE, title);
		intent.putExtra(EXTRA_MESSAGE, message);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup);
		String title = getIntent().getStringExtra(EXTRA_TITLE);
		TextView titleView = findViewById(R.id.popup_title);
		if (title == null) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(title);
		}
		((TextView) findViewById(R.id.popup_message)).setText(getIntent().getStringExtra(EXTRA_MESSAGE));
		findViewById(R.id.popup_ok).setOnClickListener(v -> finish());
	}
}
