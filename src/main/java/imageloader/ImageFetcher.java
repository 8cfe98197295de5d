package imageloader;

import com.nostra13.universalimageloader.core.c_2;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velnevio.mydefaultpname.EventScribeApplication;

import images.ImageLoader;

/** Fetches images into the image loader's caches without showing them. */
public final class ImageFetcher {

    /** Starts the loads. */
    public static final class Fetcher {
        /** Loads url with the options (memory and disk caching as they say), telling listener. */
        public void w(String url, c_2 options, ImageLoadingListener listener) {
            ImageLoader.Loader loader = ImageLoader.shared(EventScribeApplication.getAppContext());
            if (options == null) {
                loader.loadImage(url, listener);
            } else {
                loader.loadImage(url, options.build(), listener);
            }
        }
    }

    public final Fetcher imageLoader = new Fetcher();
    /** Caches in memory and on disk. */
    public final c_2 defaultOptions;
    /** Prefetches need no callback. */
    public final ImageLoadingListener listener = new SimpleImageLoadingListener();

    public ImageFetcher() {
        c_2 options = new c_2();
        options.d = true;
        options.e = true;
        defaultOptions = options;
    }
}
