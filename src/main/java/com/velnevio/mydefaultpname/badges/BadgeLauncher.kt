package com.velnevio.mydefaultpname.badges

import android.app.Activity
import com.velnevio.mydefaultpname.conference.Conference
import launchers.ScanLauncher

/** Opens a scanned badge code: posts a [BadgeScanEvent] for the scanner screen to send. */
class BadgeLauncher : ScanLauncher {
    override fun launch(activity: Activity, text: String, conference: Conference?) {
        dr.e_2.c().f(BadgeScanEvent(text, conference))
    }
}
