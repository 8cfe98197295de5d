package com.velnevio.mydefaultpname.qrcodes

import android.content.Intent
import com.velnevio.mydefaultpname.ProgramStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.net.URL

/** D1-18: the check-in scanner shows the session's check-in status, counted by the server from the check-ins it holds. */
@RunWith(RobolectricTestRunner::class)
class CheckInScannerActivityTest {

    @Test
    fun scannerShowsTheSessionsCheckInStatus() {
        val app = RuntimeEnvironment.getApplication()
        val server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
        try {
            // One attendee has already been checked in to presentation 401 at the server.
            URL("http://127.0.0.1:${server.address.port}/app/checkins/checkIn2021-01.asp?presentationID=401&accountIdUser=9002&mode=In")
                .readText()
            val screen = Robolectric.buildActivity(CheckInScannerActivity::class.java,
                Intent(app, CheckInScannerActivity::class.java).putExtra("presentationID", "401")).setup().get()
            val end = System.currentTimeMillis() + 20_000
            while (screen.scannerBottomText.text.isEmpty() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            assertEquals("CheckInStatus(status=1, message=null, checkInCount=1)", screen.scannerBottomText.text.toString())
        } finally {
            server.stop(0)
        }
    }
}
