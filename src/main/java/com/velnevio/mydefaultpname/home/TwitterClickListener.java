package com.velnevio.mydefaultpname.home;

import android.view.View;

/**
 * Home footer spot "twitter": opens the event's Twitter page.
 */
public final class TwitterClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public TwitterClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gotoTwitter(v);
    }
}
