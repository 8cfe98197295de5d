package imageloading

import com.velnevio.mydefaultpname.EventScribeApplication
import images.ImageLoader

/** Image loaders by kind; kind 0 is the app-wide loader. */
object ImageLoaderFactory {
    private val loaders = HashMap<Int, ImageLoader>()

    @JvmStatic
    @Synchronized
    fun get(kind: Int): ImageLoader =
        loaders.getOrPut(kind) { ImageLoader(EventScribeApplication.getInstance()) }
}
