package com.velnevio.mydefaultpname.feed;

import android.os.Bundle;
import android.support.v4.media.session.g_2;

import com.velnevio.mydefaultpname.base.BaseInjectableActivity;

/** Writes a new feed post. Its dependencies come from the application graph. */
public class FeedNewFeedActivity extends BaseInjectableActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        g_2.k(this);
        super.onCreate(savedInstanceState);
    }
}
