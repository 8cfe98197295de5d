package com.velnevio.mydefaultpname.home;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the home screen's sponsor banner once its image has loaded, and hides it when the image
 * cannot be had, so no empty banner takes room above the footer.
 */
public final class SponsorImageListener extends SimpleImageLoadingListener {
    public final HomeActivity activity;

    public SponsorImageListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        view.setVisibility(View.GONE);
    }
}
