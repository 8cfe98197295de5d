/*
 * Click handler that starts TaskSearchActivity with a plain intent carrying no extras, unlike
 * LeaderboardSearchClickListener, which adds leaderboardOption 3.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.tasks.TaskSearchActivity;

/**
 * Starts TaskSearchActivity in default mode.
 */
public final class TaskSearchClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public TaskSearchClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, TaskSearchActivity.class));
    }

}
