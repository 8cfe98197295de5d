package cache;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * Files that the image loader has already downloaded, by their URL.
 */
public final class FileCache {

	private FileCache() {
	}

	/**
	 * The cached file for a URL, or null when it has not been downloaded (or nothing is cached).
	 */
	public static File getCachedFile(String url) {
		ImageLoader loader = ImageLoader.getInstance();
		if (url == null || !loader.isInited()) {
			return null;
		}
		File file = loader.getDiskCache().get(url);
		return file != null && file.exists() ? file : null;
	}
}
