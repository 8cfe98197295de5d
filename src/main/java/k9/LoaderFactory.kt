package k9

import com.nostra13.universalimageloader.core.ImageLoader

/** Gives the image loader images are loaded with; [kind] 0 is the app-wide loader. */
object LoaderFactory {
    @JvmStatic
    fun create(kind: Int): ImageLoader = ImageLoader.getInstance()
}
