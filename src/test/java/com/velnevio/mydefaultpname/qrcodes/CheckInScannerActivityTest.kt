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
import android.Manifest
import android.view.View
import app.actions.MenuItemData
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.home.BrickWallStart
import com.velnevio.mydefaultpname.presentations.Presentation
import com.velnevio.mydefaultpname.presentations.PresentationData
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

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

    /**
     * the presentation menu's check-in item (ClickDispatcher 1) opens the scanner; a scanned
     * attendee code is sent to the check-in server (read with java.net.URL, sent where the eventServerUrl setting points),
     * which stores it, and the result dialog shows its answer.
     */
    @Test
    fun aScannedCodeIsCheckedInAtTheServer() {
        val (server, home) = BrickWallStart.open()
        try {
            shadowOf(app()).grantPermissions(Manifest.permission.CAMERA)
            val pres = Presentation(PresentationData().apply { id = "402"; harvPID = "402"; setCheckinFlag("1") },
                EventScribeApplication.getConference())
            MenuItemData(5).apply {
                context = home; conference = EventScribeApplication.getConference(); account = EventScribeApplication.getAccountDetails()
                presentation = pres
            }.createClickListener()!!.onClick(View(home))
            val screen = Robolectric.buildActivity(CheckInScannerActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            val code = "https://badges.example/attendee?id=9002&n=1"
            screen.handleResult(Result(code, null, null, BarcodeFormat.QR_CODE))
            val end = System.currentTimeMillis() + 20_000
            while (screen.resultDialog == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            assertTrue(screen.resultDialog!!.isShowing)
            assertEquals(listOf("Checked In", "Checked in"), ProgramStart.visibleTexts(screen.resultView!!))
            val stored = URL("http://127.0.0.1:${server.address.port}/app/checkins/checkInDocking2018-01.asp?presentationID=402").readText()
            val row = com.google.gson.JsonParser.parseString(stored).asJsonObject.getAsJsonArray("checkIns").single().asJsonObject
            assertEquals(mapOf("accountID" to "${screen.accountId}", "scanURL" to code, "mode" to "In"),
                row.keySet().associateWith { row.get(it).asString })
        } finally {
            server.stop(0)
        }
    }

    private fun app() = RuntimeEnvironment.getApplication()
}
