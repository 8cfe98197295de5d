/*
 * Reacts to image load events for HomeActivity. When a load completes, it adds a VelmeLorMapper
 * pre-draw listener for the loaded view to the home layout and posts a DelayedRunnable(0) to that
 * layout. When a load is cancelled, it hides the view; the start and failure callbacks do nothing.
 */
package com.velnevio.mydefaultpname.home;

import android.graphics.Bitmap;
import android.view.View;

import imageassist.LoadFailure;
import imageloading.ImageLoadCallback;

public final class ImageLoadingListener implements ImageLoadCallback {

    public final HomeActivity activity;

    public ImageLoadingListener(final HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(View view, String imageUri) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.homeLayout.getViewTreeObserver().addOnPreDrawListener(
            new VelmeLorMapper(this, view));
        activity.homeLayout.post(new DelayedRunnable(0));
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, LoadFailure failReason) {
    }

    @Override
    public void onLoadingCancelled(View view, String imageUri) {
        // GONE also removes the view's space from the layout, not only its drawing.
        view.setVisibility(View.GONE);
    }

}
