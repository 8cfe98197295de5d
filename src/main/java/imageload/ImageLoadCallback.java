package imageload;

import android.graphics.Bitmap;
import android.view.View;

import app.common.CallbackDispatcher;

/** Told how loading one image into a view goes: started, finished, failed or cancelled. */
public interface ImageLoadCallback {

    void onLoadStarted(View view, String imageUri);

    void onLoadComplete(String imageUri, View view, Bitmap bitmap);

    /** reason tells why the load failed. */
    void onLoadFailed(String imageUri, View view, CallbackDispatcher reason);

    void onLoadCancelled(View view, String imageUri);
}
