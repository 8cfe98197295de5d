/*
 * Holds the home activity and, on any click, starts GlanceActivity from it with an explicit
 * intent; the clicked view itself is not used.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.glance.GlanceActivity;

/**
 * Home footer spot "ataglance": opens the at-a-glance screen.
 */
public final class AtAGlanceClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public AtAGlanceClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, GlanceActivity.class));
    }
}
