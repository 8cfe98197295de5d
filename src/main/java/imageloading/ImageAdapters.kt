/*
 * Builds image adapters by kind; kind 0 displays through the library's singleton loader and passes
 * its listener calls on to the app's ImageLoadCallback, which takes only non-null URIs and
 * bitmaps.
 */
package imageloading

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import app.common.CallbackDispatcher
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import imageadapter.ImageAdapter

/** The image adapters: kind 0 shows images through the app's image loader. */
object ImageAdapters {
    @JvmStatic
    fun getImageAdapter(kind: Int): ImageAdapter {
        // Any kind other than 0 fails here with IllegalArgumentException.
        require(kind == 0) { "Unknown image adapter kind $kind" }
        return object : ImageAdapter {
            override fun displayImage(view: ImageView, url: String?, options: ImageOptions, callback: ImageLoadCallback) {
                // When options.options is null, null display options are passed to the loader.
                ImageLoader.getInstance().displayImage(url, view, options.options?.build(), object : ImageLoadingListener {
                    override fun onLoadingStarted(imageUri: String?, view: View) {
                        // A null URI returns from this override, so the callback gets no start
                        // call.
                        callback.onLoadingStarted(view, imageUri ?: return)
                    }
                    // The library's failure reason is wrapped with the view in a
                    // CallbackDispatcher.
                    override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) =
                        callback.onLoadingFailed(imageUri, view, CallbackDispatcher(view, failReason))
                    override fun onLoadingComplete(imageUri: String?, view: View, loadedImage: Bitmap?) {
                        // A null URI or a null bitmap drops the completion, so the callback never
                        // gets a null bitmap.
                        callback.onLoadingComplete(imageUri ?: return, view, loadedImage ?: return)
                    }
                    override fun onLoadingCancelled(imageUri: String, view: View) = callback.onLoadingCancelled(view, imageUri)
                })
            }
        }
    }
}
