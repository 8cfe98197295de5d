package messaging

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** An action the user picked on a chat message, handed to the message list's action handler. */
open class MessageAction {

    companion object {
        /** True when the active network is wifi. */
        @JvmStatic
        fun isWifiConnected(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: return false
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }
    }
}
