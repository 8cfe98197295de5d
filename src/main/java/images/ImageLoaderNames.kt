package images

import android.widget.ImageView
import com.nostra13.universalimageloader.core.c_2
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

/** displayImage with the app's display options (the loader's p). Added for PosterDisplayActivity. */
fun ImageLoader.Loader.displayImage(url: String?, view: ImageView?, options: c_2, listener: ImageLoadingListener?) =
    p(url, view, options, listener)
