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
import com.velnevio.mydefaultpname.home.BrickWallStart
import org.junit.Assert.assertTrue

/** The check-in scanner shows the session's check-in status, counted by the server from the check-ins it holds. */
@RunWith(RobolectricTestRunner::class)
class CheckInScannerActivityTest {

    @Test
    fun scannerShowsTheSessionsCheckInStatus() {
        val app = RuntimeEnvironment.getApplication()
        val server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
        try {
            // One attendee has already been checked in to presentation 401 at the server.
            URL("http://127.0.0.1:${server.address.port}/app/checkins/checkIn2021-01.asp?eventID=3101&presentationID=401&accountIdUser=9001&mode=In&scanURL=" +
                "https%3A%2F%2Fbadges.example%2Fattendee%3Fid%3D9002")
                .readText()
            val screen = Robolectric.buildActivity(CheckInScannerActivity::class.java,
                Intent(app, CheckInScannerActivity::class.java).putExtra("presentationID", "401")).setup().get()
            val end = System.currentTimeMillis() + 20_000
            while (screen.scannerBottomText.text.isEmpty() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            assertEquals("1", screen.scannerBottomText.text.toString())
        } finally {
            server.stop(0)
        }
    }

    /**
     * The presentation screen's check-in action (MenuItemData 5, ClickDispatcher 1) opens the
     * scanner for a presentation that allows check-in; a scanned attendee code is sent to the
     * check-in server (read with java.net.URL, sent where the eventServerUrl setting points), which
     * stores it, the result dialog shows its answer and the status line the new count; the details
 * button opens the session's check-in details page.
     */
    @Test
    fun aScannedCodeIsCheckedInAtTheServer() {
        val (server, home) = BrickWallStart.open()
        try {
            val code = "https://badges.example/attendee?id=9002&n=1"
            val screen = ProgramStart.checkIn(ProgramStart.tapThrough(home, "Presentations", 3, 3, 1), code)
            assertTrue(screen.resultDialog!!.isShowing)
            assertEquals(listOf("Checked In", "Checked in"), ProgramStart.visibleTexts(screen.resultView!!))
            val stored = URL("http://127.0.0.1:${server.address.port}/app/checkins/checkInDocking2018-01.asp?presentationID=402").readText()
            val row = com.google.gson.JsonParser.parseString(stored).asJsonObject.getAsJsonArray("checkIns").single().asJsonObject
            assertEquals(mapOf("accountID" to "${screen.accountId}", "scanURL" to code, "mode" to "In"),
                row.keySet().associateWith { row.get(it).asString })
            // The status line shows the new count; the details button opens the session's check-in details.
            val end = System.currentTimeMillis() + 20_000
            while (screen.scannerBottomText.text.toString() != "1" && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            assertEquals("1", screen.scannerBottomText.text.toString())
            screen.findViewById<android.view.ViewGroup>(android.R.id.content).let { content ->
                fun buttons(view: android.view.View): List<android.widget.Button> = (if (view is android.widget.Button) listOf(view) else emptyList()) +
                    if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) } else emptyList()
                buttons(content).first { it.text.toString() == "Check-in Details" }.performClick()
            }
            val details = org.robolectric.Shadows.shadowOf(screen).nextStartedActivity
            assertEquals("https://www.checkin-portal.example/app/checkins/checkInDetails2018-01.asp?EventID=3101&ClientID=77&presentationID=402",
                details.getStringExtra(com.velnevio.mydefaultpname.WebviewActivity.EXTRA_URL))
        } finally {
            server.stop(0)
        }
    }

    /**
     * At 402's scanner a code whose id names nobody is refused in the dialog, and a code without
     * an id is told unrecognised on the status line; the stand-in stores neither.
     */
    @Test
    fun codesNamingNobodyAreNotCheckedIn() {
        val (server, home) = BrickWallStart.open()
        try {
            val screen = ProgramStart.checkIn(ProgramStart.tapThrough(home, "Presentations", 3, 3, 1),
                "https://badges.example/attendee?id=99999&n=1")
            assertEquals(listOf("Not Checked In", "No attendee of this event has this code"), ProgramStart.visibleTexts(screen.resultView!!))
            screen.resultDialog!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            screen.handleResult(com.google.zxing.Result("hello", null, null, com.google.zxing.BarcodeFormat.QR_CODE))
            val status = (screen.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup)
                .getChildAt(0) as android.widget.TextView
            val unrecognised = screen.getString(com.velnevio.microscopy.R.string.unrecognized_login_qr_error)
            val end = System.currentTimeMillis() + 20_000
            while (status.text.toString() != unrecognised && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            assertEquals(unrecognised, status.text.toString())
            assertTrue(java.nio.file.Files.readAllLines(ProgramStart.pushes).none { it.contains("checkin", ignoreCase = true) })
        } finally {
            server.stop(0)
        }
    }
}
