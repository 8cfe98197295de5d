package imageadapter

import android.widget.ImageView
import imageloading.ImageLoadCallback
import imageloading.ImageOptions

/** Shows an image from a url in a view with given options, telling [callback] how loading goes. */
interface ImageAdapter {
    fun displayImage(view: ImageView, url: String?, options: ImageOptions, callback: ImageLoadCallback)
}
