package app.images;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

/** What the image loader does after a load fails. */
public final class ImageFailureHandler {
    private ImageFailureHandler() {
    }

    /** Drops whatever is cached for a URI that failed, so the next display fetches it anew. */
    public static void handleFailedUri(String imageUri) {
        ImageLoader loader = ImageLoader.getInstance();
        if (imageUri == null || !loader.isInited()) {
            return;
        }
        MemoryCacheUtils.removeFromCache(imageUri, loader.getMemoryCache());
        DiskCacheUtils.removeFromCache(imageUri, loader.getDiskCache());
    }

    /** Frees the memory cache after an out-of-memory failure. */
    public static void handleOutOfMemory() {
        ImageLoader loader = ImageLoader.getInstance();
        if (loader.isInited()) {
            loader.clearMemoryCache();
        }
    }
}
