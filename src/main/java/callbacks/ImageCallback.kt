package callbacks

import android.graphics.Bitmap
import android.view.View
import app.common.CallbackDispatcher

/** Told how loading the image at imageUri into a view goes. */
interface ImageCallback {
    fun onLoadingStarted(view: View, imageUri: String)

    fun onLoadingCancelled(view: View, imageUri: String)

    fun onLoadingFailed(imageUri: String, view: View, dispatcher: CallbackDispatcher)

    fun onImageLoaded(imageUri: String, view: View, loadedBitmap: Bitmap)
}
