package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import app.common.CallbackDispatcher;

/** Hears the stages of one image load. A failure carries the reason as a pair (type second). */
public interface ImageLoadListener {
    void onLoadStarted(View view, String imageUri);

    void onLoadComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadFailed(String imageUri, View view, CallbackDispatcher failReason);

    void onLoadCancelled(View view, String imageUri);
}
