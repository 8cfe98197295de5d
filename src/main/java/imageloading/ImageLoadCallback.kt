package imageloading

import android.graphics.Bitmap
import android.view.View
import app.common.CallbackDispatcher

/** Told how loading one image into a view goes: started, failed (with the reason), finished or cancelled. */
interface ImageLoadCallback {
    fun onLoadingStarted(view: View, s: String)

    fun onLoadingFailed(s: String, view: View, failReason: CallbackDispatcher)

    fun onLoadingComplete(s: String, view: View, bitmap: Bitmap)

    fun onLoadingCancelled(view: View, s: String)
}
