package androidx.work;

import com.velnevio.mydefaultpname.booths.BoothData;

import app.booth.list.EvaluationClickListener;
import app.booth.list.ExhibitorMapFragment;

/**
 * Background actions picked by kind. Kind 25 (target an ExhibitorMapFragment, data an
 * EvaluationClickListener) scrolls the zoomed-out map to the booth's top-left corner. Kind 3
 * (target a DocumentAssetData, data the File) downloads the document's file. Kind 17 (target a
 * Context, data a Runnable) runs that runnable only while the device is on Wi-Fi.
 */
public final class l_2 implements Runnable {
	public final Object target;
	public final int kind;
	public final Object data;
	public final boolean flag;

	public l_2(Object target, int kind, Object data, boolean flag) {
		this.target = target;
		this.kind = kind;
		this.data = data;
		this.flag = flag;
	}

	public l_2(int kind, Object target, Object data) {
		this(target, kind, data, false);
	}

	@Override
	public void run() {
		if (kind == 3) {
			String url = ((com.velnevio.mydefaultpname.documents.assets.DocumentAssetData) target).getUrl();
			app.support.AppHelpers.downloadFile(url, ((java.io.File) data).getAbsolutePath());
			return;
		}
		if (kind == 17) {
			android.net.ConnectivityManager manager = (android.net.ConnectivityManager)
					((android.content.Context) target).getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
			android.net.NetworkCapabilities capabilities = manager == null ? null
					: manager.getNetworkCapabilities(manager.getActiveNetwork());
			if (capabilities != null && capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI)) {
				((Runnable) data).run();
			}
			return;
		}
		if (kind != 25) {
			throw new UnsupportedOperationException("l_2 kind " + kind);
		}
		ExhibitorMapFragment fragment = (ExhibitorMapFragment) target;
		BoothData booth = ((EvaluationClickListener) data).booth;
		if (fragment.mapView == null || booth == null || booth.getMapCoords() == null) {
			return;
		}
		String[] coords = booth.getMapCoords().replace(';', ',').split(",");
		if (coords.length < 2) {
			return;
		}
		try {
			float scale = fragment.mapView.getScale();
			int x = Math.round(Float.parseFloat(coords[0].trim()) * scale);
			int y = Math.round(Float.parseFloat(coords[1].trim()) * scale);
			fragment.mapView.scrollTo(x, y);
		} catch (NumberFormatException ignored) {
		}
	}
}
