/*
 * Forwards the footer click to the home activity's sponsors action, passing the clicked view on
 * unchanged.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

/**
 * Home footer spot "sponsors": opens the sponsor search.
 */
public final class SponsorsClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public SponsorsClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gotoSponsors(v);
    }
}
