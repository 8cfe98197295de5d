package com.velnevio.mydefaultpname.settings

import android.app.AlertDialog
import android.view.View
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.ProgramStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The settings screen's network connection test. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @Test
    fun networkTestReportsToTechnicalSupportAndDropsItsFragment() {
        ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101").stop(0)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.settings_test_network).performClick()
        assertEquals("Testing internet...", ShadowToast.getTextOfLatestToast())
        // Polls up to 100 times, 50 ms apart (about 5 seconds), idling the looper each time, until
        // any alert dialog appears.
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (ShadowAlertDialog.getLatestAlertDialog() != null) break
            Thread.sleep(50)
        }
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog)
        assertEquals("Technical Support", dialog.title.toString())
        assertEquals("Network connection test passed.", dialog.message.toString())
        // One more idle lets pending main-thread work, such as dropping the "asyncFragment", run
        // before the fragment manager is checked.
        ShadowLooper.idleMainLooper()
        assertNull(settings.supportFragmentManager.findFragmentByTag("asyncFragment"))
    }
}
