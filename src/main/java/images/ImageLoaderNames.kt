package images

import android.widget.ImageView
import com.nostra13.universalimageloader.core.c_2
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

/**
 * displayImage with the app's display options (the loader's p). The listener is told about the
 * load when it is an image-loading listener.
 */
fun ImageLoader.Loader.displayImage(url: String?, view: ImageView?, options: c_2, listener: Any?) =
    p(url, view, options, listener as? ImageLoadingListener)
