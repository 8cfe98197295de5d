package com.velnevio.mydefaultpname

import android.os.Bundle
import app.core.LandingNavigator
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.base.BaseActivity

/** First-run screen asking whether downloads wait for Wi-Fi (opened on devices with mobile data while the Wi-Fi option is unset). */
class WifiRequiredActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LandingNavigator.ask(this, null, getString(R.string.wifi_required_question), getString(R.string.yes), getString(R.string.no)) { yes ->
            LandingNavigator.storeSettings(this) { it.setWifiOnly(if (yes) "1" else "0") }
        }
    }
}
