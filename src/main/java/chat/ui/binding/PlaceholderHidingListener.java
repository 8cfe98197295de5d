/*
 * Reacts to image load events by swapping a placeholder layout for the loaded view. On success the
 * target view is shown and the placeholder hidden. On failure only the placeholder is hidden and
 * the target's visibility is left as it was. Start and cancel events change nothing.
 */
package chat.ui.binding;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import app.common.CallbackDispatcher;

import imageload.ImageLoadCallback;

import views.Listener;

public final class PlaceholderHidingListener implements Listener, ImageLoadCallback {

    public final LinearLayout placeholder;

    public PlaceholderHidingListener(LinearLayout linearLayout) {
        this.placeholder = linearLayout;
    }

    /**
     * No-op, so the placeholder stays visible until the load ends.
     */
    @Override // imageload.ImageLoadCallback
    public final void onLoadStarted(View view, String imageUri) {
    }

    @Override // imageload.ImageLoadCallback
    public final void onLoadComplete(String imageUri, View view, Bitmap bitmap) {
        // The placeholder is made INVISIBLE, not GONE, so it still takes up layout space.
        view.setVisibility(View.VISIBLE);
        this.placeholder.setVisibility(View.INVISIBLE);
    }

    @Override // imageload.ImageLoadCallback
    public final void onLoadFailed(String imageUri, View view, CallbackDispatcher callbackDispatcher) {
        // The target view is not touched here, so after a failed load neither the image nor the
        // placeholder is visible.
        this.placeholder.setVisibility(View.INVISIBLE);
    }

    /**
     * A cancelled load leaves the placeholder as it was, since neither view is changed.
     */
    @Override // imageload.ImageLoadCallback
    public final void onLoadCancelled(View view, String imageUri) {
    }
}
