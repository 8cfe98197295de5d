package app.imaging

import android.graphics.Bitmap
import android.view.View
import app.common.CallbackDispatcher

/** Told how loading an image into a view went. */
interface ImageLoadListener {
    fun onLoadingCancelled(view: View?, text: String?)

    fun onLoadingFailed(text: String?, view: View?, importConfig: CallbackDispatcher?)

    fun onLoadingComplete(text: String?, view: View?, result: Bitmap?)

    fun onViewRecycled(view: View?, text: String?)
}
