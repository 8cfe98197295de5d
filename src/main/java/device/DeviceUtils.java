package device;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Facts about the device the app runs on.
 */
public final class DeviceUtils {

	private DeviceUtils() {
	}

	/**
	 * The size class that picks the home menu's touch areas: "1024" for tablets (a short side of
	 * 600dp or more), "812" for tall phones (a long side at least twice the short one) and "480"
	 * for other phones.
	 */
	public static String getDeviceSize() {
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		float shortSide = Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density;
		float longSide = Math.max(metrics.widthPixels, metrics.heightPixels) / metrics.density;
		if (shortSide >= 600) {
			return "1024";
		}
		return longSide >= 2 * shortSide ? "812" : "480";
	}
}
