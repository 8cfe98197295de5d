package imaging;

import com.velnevio.mydefaultpname.EventScribeApplication;

import images.ImageLoader;

/** Makes the image loaders of list screens. */
public final class ImageLoaders {

	/** Kind 0: a loader on the application context (it outlives any one screen). */
	public static final int APP = 0;

	private ImageLoaders() {
	}

	public static ImageLoader create(int kind) {
		if (kind == APP) {
			return new ImageLoader(EventScribeApplication.getAppContext());
		}
		throw new IllegalArgumentException("Unknown image loader kind " + kind);
	}
}
