/*
 * Reports whether the active network carries Wi-Fi by asking the system connectivity service for
 * that network's capabilities; a missing service counts as no Wi-Fi.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/** The device's network state. */
public final class NetworkHelper {
    private NetworkHelper() {
    }

    /** True when the active network is Wi-Fi. */
    public static boolean isOnWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // With no connection the active network is null, and capabilities can then be null, which
        // yields false.
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
