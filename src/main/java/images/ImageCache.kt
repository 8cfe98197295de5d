package images

import com.nostra13.universalimageloader.utils.DiskCacheUtils
import com.nostra13.universalimageloader.utils.MemoryCacheUtils
import com.velnevio.mydefaultpname.EventScribeApplication
import java.io.File

/** The shared image loader's caches, by image URL. */
object ImageCache {

    private val loader: ImageLoader.Loader
        get() = ImageLoader.shared(EventScribeApplication.getAppContext())

    /** The downloaded file for [url] in the disk cache, or null when it is not cached. */
    @JvmStatic
    fun cachedFile(url: String?): File? {
        val file = DiskCacheUtils.findInCache(url, loader.diskCache)
        return if (file != null && file.exists()) file else null
    }

    /** Drops [url]'s image from the disk and memory caches, so the next load fetches it again. */
    @JvmStatic
    fun remove(url: String?) {
        DiskCacheUtils.removeFromCache(url, loader.diskCache)
        MemoryCacheUtils.removeFromCache(url, loader.memoryCache)
    }
}
