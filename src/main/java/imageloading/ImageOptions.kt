package imageloading

import com.nostra13.universalimageloader.core.c_2

/** The display options (caching, reset) an adapter shows an image with. */
class ImageOptions {
    @JvmField
    var options: c_2? = null
}
