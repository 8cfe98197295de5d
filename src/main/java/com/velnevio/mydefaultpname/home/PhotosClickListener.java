package com.velnevio.mydefaultpname.home;

import android.view.View;

/**
 * Home footer spot "photos": opens the social menu, where the photos are.
 */
public final class PhotosClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public PhotosClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gotoPhotos(v);
    }
}
