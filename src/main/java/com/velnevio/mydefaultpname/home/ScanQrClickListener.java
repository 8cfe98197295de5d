/*
 * Click handler that calls the home activity's scanQR, passing null instead of the clicked view.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

public final class ScanQrClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public ScanQrClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.scanQR(null);
    }

}
