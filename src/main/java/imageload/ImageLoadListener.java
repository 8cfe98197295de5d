package imageload;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * The image loader's listener with the view first for the start and cancel callbacks; the
 * loader's own (uri, view) calls are passed on to them, so an implementation can be handed to the
 * image loader as it is.
 */
public interface ImageLoadListener extends ImageLoadingListener {

    void onLoadingStarted(View view, String imageUri);

    void onLoadingCancelled(View view, String imageUri);

    @Override
    default void onLoadingStarted(String imageUri, View view) {
        onLoadingStarted(view, imageUri);
    }

    @Override
    default void onLoadingCancelled(String imageUri, View view) {
        onLoadingCancelled(view, imageUri);
    }
}
