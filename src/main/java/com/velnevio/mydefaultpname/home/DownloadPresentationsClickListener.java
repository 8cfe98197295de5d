/*
 * Click handler that forwards each click, with its view, to the held home activity's
 * downloadAllPresentations method.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

public final class DownloadPresentationsClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public DownloadPresentationsClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.downloadAllPresentations(v);
    }

}
