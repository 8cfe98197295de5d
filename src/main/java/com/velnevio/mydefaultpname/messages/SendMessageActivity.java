package com.velnevio.mydefaultpname.messages;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.sync.SyncData;

import java.util.UUID;

import app.dialogs.DialogActionListener;
import app.nav.Navigator;
import app.sync.SyncService;

/**
 * Writes a message to one attendee (extra "accountTO"; extra "title" fills the title). Send
 * queues it for the message push; discarding a written message asks first.
 */
public class SendMessageActivity extends BaseActivity {

	private EditText title;
	private EditText text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_message);
		title = findViewById(R.id.send_message_title);
		text = findViewById(R.id.send_message_text);
		title.setText(getIntent().getStringExtra("title"));
		findViewById(R.id.send_message_send).setOnClickListener(v -> send());
		findViewById(R.id.send_message_discard).setOnClickListener(v -> confirmDiscard());
	}

	@Override
	public void onBackPressed() {
		if (text.length() == 0) {
			super.onBackPressed();
		} else {
			confirmDiscard();
		}
	}

	private void confirmDiscard() {
		new AlertDialog.Builder(this)
				.setMessage(R.string.send_message_discard_confirm)
				.setPositiveButton(R.string.send_message_discard, new DialogActionListener(this, 1))
				.setNegativeButton(R.string.cancel, null)
				.show();
	}

	/** Empties the written message. */
	public static void discardDraft(SendMessageActivity activity) {
		activity.title.setText("");
		activity.text.setText("");
	}

	/** Queues the message (push kind 0: sender, event, client, recipient, title, text, link, guid) and starts the push. */
	private void send() {
		AccountDetails account = getConference().getAccount();
		SyncData syncData = new SyncData();
		String guid = UUID.randomUUID().toString();
		syncData.setDataId(guid);
		syncData.setDataType("MessageData");
		syncData.setPostData(account.getAccountID() + "@@@" + getConference().getEventId() + "@@@"
				+ getConference().getClientId() + "@@@" + getIntent().getStringExtra("accountTO") + "@@@"
				+ title.getText() + "@@@" + text.getText() + "@@@" + "" + "@@@" + guid);
		new SyncService(getApplicationContext(), getConference()).saveSyncData(syncData);
		Navigator.startSync(getApplicationContext(), syncData, null, null);
		finish();
	}
}
