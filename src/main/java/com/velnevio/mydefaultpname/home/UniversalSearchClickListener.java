/*
 * Click handler that starts UniversalSearchActivity from the home activity with an explicit intent
 * carrying no extras.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.UniversalSearchActivity;

/**
 * Starts UniversalSearchActivity.
 */
public final class UniversalSearchClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public UniversalSearchClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, UniversalSearchActivity.class));
    }

}
