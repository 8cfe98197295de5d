package com.velnevio.mydefaultpname.messages;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.base.BaseActivity;

import app.sync.queue.MessageReplyClickListener;
import database.DatabaseHelper;
import text.StringUtils;

/**
 * One message of the messages list (extra "message"): its title and text, marked viewed when
 * opened. A message from another attendee can be answered with the reply button.
 */
public class MessageDetailsActivity extends BaseActivity {

	public MessageData message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_details);
		message = (MessageData) getIntent().getSerializableExtra("message");
		((TextView) findViewById(R.id.message_details_title)).setText(message.getTitle());
		((TextView) findViewById(R.id.message_details_text)).setText(message.getMsg());
		View reply = findViewById(R.id.message_details_reply);
		reply.setVisibility(StringUtils.isNotEmpty(message.getFromAccountID()) ? View.VISIBLE : View.GONE);
		reply.setOnClickListener(new MessageReplyClickListener(this));
		if (!"1".equals(message.getViewed())) {
			message.setViewed("1");
			DatabaseHelper.getInstance(this).getRuntimeExceptionDao(MessageData.class).update(message);
		}
	}

	/** Opens the send screen addressed to the message's sender, titled as an answer to it. */
	public void reply(View v) {
		Intent intent = new Intent(this, SendMessageActivity.class);
		intent.putExtra("accountTO", message.getFromAccountID());
		intent.putExtra("title", "Re: " + message.getTitle());
		startActivity(intent);
	}
}
