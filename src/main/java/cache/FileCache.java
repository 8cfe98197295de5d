package cache;

import com.velnevio.mydefaultpname.EventScribeApplication;

import java.io.File;

import images.ImageLoader;

/**
 * Files that the image loader has already downloaded, by their URL.
 */
public final class FileCache {

	private FileCache() {
	}

	/**
	 * The cached file for a URL, or null when it has not been downloaded.
	 */
	public static File getCachedFile(String url) {
		if (url == null) {
			return null;
		}
		File file = ImageLoader.shared(EventScribeApplication.appContext).getDiskCache().get(url);
		return file != null && file.exists() ? file : null;
	}
}
