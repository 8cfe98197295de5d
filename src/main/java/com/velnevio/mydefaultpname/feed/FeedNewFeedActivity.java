package com.velnevio.mydefaultpname.feed;

import android.os.Bundle;
import android.support.v4.media.session.g_2;
import android.widget.EditText;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseInjectableActivity;

import java.util.Collections;
import java.util.UUID;

import xml.RowXmlHandler;

/**
 * Writes a new feed post in the channel of extra "CHANNEL" ("General" without one): the signed-in
 * account's text, stored as a feed post of the loaded event. Its dependencies come from the
 * application graph.
 */
public class FeedNewFeedActivity extends BaseInjectableActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        g_2.k(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_new_post);
        findViewById(R.id.feed_post_send).setOnClickListener(v -> post());
    }

    private void post() {
        final String text = ((EditText) findViewById(R.id.feed_post_text)).getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        final String channel = getIntent().getStringExtra("CHANNEL");
        final FeedData post = new FeedData();
        post.setGuid(UUID.randomUUID().toString());
        post.setChannel(channel == null || channel.isEmpty() ? "General" : channel);
        post.setTimeMills(System.currentTimeMillis());
        post.setCommentAccounts(EventScribeApplication.getAccount().getAccountID());
        post.setCommentText(text);
        RowXmlHandler.saveAll(getApplicationContext(), getConference(), Collections.singletonList(post));
        finish();
    }
}
