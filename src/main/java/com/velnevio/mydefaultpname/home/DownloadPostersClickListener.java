/*
 * Click handler that forwards each click, with its view, to the held home activity's
 * downloadAllPosters method.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

public final class DownloadPostersClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public DownloadPostersClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.downloadAllPosters(v);
    }

}
