package app.platform

import java.util.concurrent.Executor

/**
 * Keeps the device's current network type (0 unknown, 1 offline, 2 wifi, 3 2G, 4 3G, 5 4G,
 * 6 other cellular, 7 ethernet, 8 other, 9 5G SA, 10 5G NSA). executor runs the checks.
 */
class NetworkStateObserver(@JvmField val executor: Executor) {
    @Volatile
    var networkType = 0
        private set

    fun updateNetworkType(type: Int) {
        networkType = type
    }
}
