package com.velnevio.mydefaultpname.qrcodes

import android.app.Activity
import android.view.View
import app.adapters.TaggedDelegate
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.appusers.AppUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import taskscreens.TaskScreen

/** The task scanner: a scanned badge, posted on the app's bus, reaches the screen, which sends it and shows the answer. */
@RunWith(RobolectricTestRunner::class)
class TaskScannerActivityTest {

    @Test
    fun aScannedBadgeIsSentAndItsAnswerShown() {
        val server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
        try {
            ProgramStart.launch()
            // The task screen's scan button (TaggedDelegate 1, once the camera may be used) opens the scanner.
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            TaggedDelegate(View(host), 1, TaskScreen(host, AppUser()), false).onActionClicked()
            val screen = Robolectric.buildActivity(TaskScannerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            screen.handleResult(Result("https://www.conference-app.example/app/badging/badge.asp?badgeID=201", null, null, BarcodeFormat.QR_CODE))
            assertEquals(View.VISIBLE, screen.progressbar.visibility)
            val end = System.currentTimeMillis() + 20_000
            while (!screen.isFinishing && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            // The stand-in's badge page answers with the badge holder; the answer is shown and the scanner closes.
            assertTrue(screen.isFinishing)
            assertEquals(View.INVISIBLE, screen.progressbar.visibility)
            assertEquals("Badge scanned: Mei Tanaka", ShadowToast.getTextOfLatestToast())
            // A session code with nothing after its id is taken as that id, and the scanner closes.
            TaggedDelegate(View(host), 1, TaskScreen(host, AppUser()), false).onActionClicked()
            val session = Robolectric.buildActivity(TaskScannerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            session.handleResult(Result("https://www.conference-app.example/app/session.asp?shfp=S42", null, null, BarcodeFormat.QR_CODE))
            assertTrue(session.isFinishing)
        } finally {
            server.stop(0)
        }
    }
}
