package androidx.work;

import com.velnevio.mydefaultpname.booths.BoothData;

import app.booth.list.EvaluationClickListener;
import app.booth.list.ExhibitorMapFragment;

/**
 * Delayed map actions picked by kind. Kind 25 (target an ExhibitorMapFragment, data an
 * EvaluationClickListener) scrolls the zoomed-out map to the booth's top-left corner.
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

	@Override
	public void run() {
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
