/*
 * Click handler that starts TaskSearchActivity with the leaderboardOption extra set to 3;
 * TaskSearchClickListener starts the same activity without it.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.tasks.TaskSearchActivity;

/**
 * Starts TaskSearchActivity in leaderboard mode.
 */
public final class LeaderboardSearchClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public LeaderboardSearchClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(activity, TaskSearchActivity.class);
        // The extra is stored as an int, so the receiver must read it with getIntExtra.
        intent.putExtra("leaderboardOption", 3);
        activity.startActivity(intent);
    }

}
