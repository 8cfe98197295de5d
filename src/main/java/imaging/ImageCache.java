package imaging;

import com.velnevio.mydefaultpname.EventScribeApplication;

import java.io.File;

import images.ImageLoader;

/** The copy of an image the image loader already holds on disk. */
public final class ImageCache {
    private ImageCache() {
    }

    /** The cached file of url; null when it is not cached yet. */
    public static File get(String url) {
        if (url == null) {
            return null;
        }
        ImageLoader.Loader loader = ImageLoader.shared(EventScribeApplication.getAppContext());
        if (!loader.isInited() || loader.getDiskCache() == null) {
            return null;
        }
        File file = loader.getDiskCache().get(url);
        return file != null && file.exists() ? file : null;
    }
}
