/*
 * Checks account deletion end to end. It signs in against a local HttpServer, clicks the settings
 * screen's delete entry, confirms the alert, and polls WorkManager until the unique work
 * AccountDeleter finishes. Then it reads the dialog the settings screen shows. setUp installs a
 * test WorkManager that WorkManager.getInstance later returns, and tearDown stops the server after
 * each test.
 */
package com.velnevio.mydefaultpname.account

import android.view.View
import android.content.DialogInterface
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.velnevio.microscopy.R
import com.sun.net.httpserver.HttpServer
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.settings.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/** Confirming "delete my account" in the settings queues the "AccountDeleter" work, whose answer the settings show. */
@RunWith(RobolectricTestRunner::class)
class AccountDeleteWorkServiceTest {
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        // The default executor is kept, not a synchronous one, so the worker runs off the test
        // thread and its state has to be polled.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
        server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun deletionIsPostedToTheEventServer() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.settings_delete_account).performClick()
        // The latest alert is the confirmation opened by the click, and its positive button
        // confirms.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val wm = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        var state: WorkInfo.State? = null
        // Up to 200 rounds of 50 ms, about 10 s, idling the main looper each round; if time runs
        // out, state holds the last value seen.
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            // singleOrNull yields null while no request, or more than one, exists under the name,
            // and the loop keeps waiting.
            state = wm.getWorkInfosForUniqueWork("AccountDeleter").get().singleOrNull()?.state
            if (state != null && state.isFinished) break
            Thread.sleep(50)
        }
        // One more idle runs callbacks posted after the work finished, before the dialog is read.
        ShadowLooper.idleMainLooper()
        assertEquals(WorkInfo.State.SUCCEEDED, state)
        // The settings screen shows the answer.
        val shown = org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("Account Deleted", shown.title.toString())
        // startsWith lets the message go on after its first sentence.
        assertTrue(shown.message.toString().startsWith("Account 9001 has been deleted."))
    }
}
