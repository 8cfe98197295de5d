package app.platform

import android.telephony.TelephonyCallback
import android.telephony.TelephonyDisplayInfo

/** Tells the observer 10 (5G NSA) when the display info shows 5G over LTE, else 5 (4G). */
class DisplayInfoListener(private val observer: NetworkStateObserver) :
    TelephonyCallback(), TelephonyCallback.DisplayInfoListener {
    override fun onDisplayInfoChanged(displayInfo: TelephonyDisplayInfo) {
        val override = displayInfo.overrideNetworkType
        val nsa = override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA ||
                override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED
        observer.updateNetworkType(if (nsa) 10 else 5)
    }
}
