package imaging;

import imageloader.ImageFetcher;

/** Image fetchers by kind; kind 0 prefetches into the shared caches. */
public final class ImageFetcherFactory {
    private ImageFetcherFactory() {
    }

    public static ImageFetcher create(int kind) {
        if (kind != 0) {
            throw new UnsupportedOperationException("ImageFetcherFactory kind " + kind);
        }
        return new ImageFetcher();
    }
}
