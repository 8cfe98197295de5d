package com.velnevio.mydefaultpname.home;

import android.view.View;

/**
 * Home footer spot "facebook": opens the event's Facebook page.
 */
public final class FacebookClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public FacebookClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gotoFacebook(v);
    }
}
