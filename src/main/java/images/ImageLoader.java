package images;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.c_2;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows images from URLs (or "drawable://" resource ids) in image views, through one shared
 * image loader with a memory and disk cache.
 */
public class ImageLoader {

	private static Loader shared;

	public final Loader loader;

	public ImageLoader(Context context) {
		this.loader = shared(context);
	}

	/** The shared loader, set up on first use; it fetches through the app's HTTP client, so the event server setting applies. */
	public static synchronized Loader shared(Context context) {
		if (shared == null) {
			Context app = context.getApplicationContext();
			shared = new Loader();
			shared.init(new ImageLoaderConfiguration.Builder(app).imageDownloader(new HttpDownloader(app)).build());
		}
		return shared;
	}

	/** Fetches http(s) images through the app's HTTP client; other sources as the loader does. */
	static final class HttpDownloader extends com.nostra13.universalimageloader.core.download.BaseImageDownloader {
		HttpDownloader(Context context) {
			super(context);
		}

		@Override
		protected java.io.InputStream getStreamFromNetwork(String imageUri, Object extra) throws java.io.IOException {
			okhttp3.Response response = com.velnevio.mydefaultpname.EventScribeApplication.httpClient
					.newCall(new okhttp3.Request.Builder().url(imageUri).build()).execute();
			if (!response.isSuccessful()) {
				response.close();
				throw new java.io.IOException("Could not load " + imageUri + ": " + response.code());
			}
			return response.body().byteStream();
		}
	}

	public void display(ImageView view, String url) {
		loader.displayImage(url, view);
	}

	/** The image loader, with the app's own options type. */
	public static final class Loader extends com.nostra13.universalimageloader.core.ImageLoader {

		public void p(String url, ImageView view, c_2 options, ImageLoadingListener listener) {
			displayImage(url, view, options.build(), listener);
		}
	}

	// Clears a view's pending load (list rows being rebound).
	public void clear(ImageView view) {
		loader.cancelDisplayTask(view);
	}

	// Shows url in view with the options' display settings (plain display without them), reporting to listener.
	public void displayWithOptions(ImageView view, String url, imageoptions.ImageOptions options, ImageLoadingListener listener) {
		if (options == null || options.displayOptions == null) {
			loader.displayImage(url, view, listener);
		} else {
			loader.p(url, view, options.displayOptions, listener);
		}
	}

	/** Shows url in view with the options, without a listener. */
	public void displayWithOptions(ImageView view, String url, imageoptions.ImageOptions options) {
		displayWithOptions(view, url, options, null);
	}

	/** Shows url in view with the options (the feed rows' commenter photos). */
	public void displayImage(ImageView view, String url, imageoptions.ImageOptions options) {
		displayWithOptions(view, url, options, null);
	}

	/** Shows url in view with the options, reporting to listener. */
	public void displayWithListener(ImageView view, String url, imageoptions.ImageOptions options, ImageLoadingListener listener) {
		displayWithOptions(view, url, options, listener);
	}

	/** Drops a view's pending load, so that it receives no image meant for its previous row. */
	public void cancelDisplay(ImageView view) {
		clear(view);
	}

	/** Shows the image at url in view. */
	public void load(ImageView view, String url) {
		display(view, url);
	}

	/** Shows url in view with the options, reporting to listener when it is an image loading listener. */
	public void loadImage(ImageView view, String url, imageoptions.ImageOptions options, Object listener) {
		displayWithOptions(view, url, options, listener instanceof ImageLoadingListener ? (ImageLoadingListener) listener : null);
	}

	/** The display options of synchronous loads through this loader: the image loader's defaults. */
	public final com.nostra13.universalimageloader.core.DisplayImageOptions options =
			com.nostra13.universalimageloader.core.DisplayImageOptions.createSimple();
}
