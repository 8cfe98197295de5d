package com.velnevio.mydefaultpname.home;

import android.view.View;

/**
 * Home footer spot "social": opens the social menu.
 */
public final class SocialClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public SocialClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gotoSocial(v);
    }
}
