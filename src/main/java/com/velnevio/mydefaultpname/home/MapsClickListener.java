package com.velnevio.mydefaultpname.home;

import android.view.View;

/**
 * Home footer spot "maps": opens the exhibitor map.
 */
public final class MapsClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public MapsClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gotoExhibitors(v);
    }
}
