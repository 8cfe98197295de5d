/*
 * Click handler that forwards the clicked view to the home activity's gotoSettings method.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public SettingsClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gotoSettings(v);
    }

}
