/*
 * Click handler that forwards the clicked view to the home activity's synchData method.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

public final class SyncDataClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public SyncDataClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.synchData(v);
    }

}
