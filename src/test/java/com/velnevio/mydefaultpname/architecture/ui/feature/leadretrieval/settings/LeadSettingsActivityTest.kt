/*
 * Drives the lead retrieval settings screen under Robolectric against a local server that
 * LeadListActivityTest.signInExhibitor starts and signs in to. One test clicks the licence radio,
 * waits for a toast, then checks its text and that the licence table stayed empty. The other
 * clicks the continuous-scan radio, waits for the screen's flag, then builds fresh scanner
 * activities to read the mode they start in. Each test stops its server in finally, so it is
 * stopped even when an assertion fails.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings

import android.content.Intent
import android.view.View
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadRetrievalLicenseEntity
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivityTest
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner.LeadScannerActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivityTest.Companion.waitFor
import database.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** "Get licence" on the lead settings screen shows the server's refusal and stores no licence. */
@RunWith(RobolectricTestRunner::class)
class LeadSettingsActivityTest {
    @Test
    fun getLicenceShowsTheRefusal() {
        val app = RuntimeEnvironment.getApplication()
        // WorkManager is initialised with a synchronous executor, so any work the screen enqueues
        // runs at once on the enqueuing thread instead of needing a real scheduler.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val server = LeadListActivityTest.signInExhibitor()
        try {
            // setup() takes the activity through create, start and resume, so its click listeners
            // are in place before the radio is clicked.
            val screen = Robolectric.buildActivity(LeadSettingsActivity::class.java, Intent(app, LeadSettingsActivity::class.java)).setup().get()
            screen.findViewById<View>(R.id.lead_get_license_radio_license).performClick()
            // The refusal arrives only after the server answers, so the test polls until some
            // toast exists before reading its text.
            waitFor { ShadowToast.getLatestToast() != null }
            assertEquals("No lead retrieval licence is available for this device. Please contact the exhibitor services desk.",
                ShadowToast.getTextOfLatestToast())
            // A count of 0 shows the refusal path wrote no licence row at all.
            assertEquals(0L, DatabaseHelper.getInstance(app).daoFor(LeadRetrievalLicenseEntity::class.java).countOf())
        } finally {
            server.stop(0)
        }
    }

    /** The continuous-scan radio stores the scan mode, which the lead scanner then runs in. */
    @Test
    fun scanModeReachesTheScanner() {
        val app = RuntimeEnvironment.getApplication()
        val server = LeadListActivityTest.signInExhibitor()
        try {
            val screen = Robolectric.buildActivity(LeadSettingsActivity::class.java, Intent(app, LeadSettingsActivity::class.java)).setup().get()
            screen.findViewById<View>(R.id.lead_scan_mode_radio_continuous_scan).performClick()
            // The mode is stored in the background; the screen takes it when the result arrives.
            waitFor { screen.continuousScanEnabled }
            // The scanner is built only after the settings screen reports the stored mode, so it
            // can read that mode when it is created.
            val scanner = Robolectric.buildActivity(LeadScannerActivity::class.java).setup().get()
            assertTrue(scanner.continuousScan)
            screen.findViewById<View>(R.id.lead_scan_mode_radio_scan_to_profile).performClick()
            // No wait separates this click from building the second scanner, so the
            // scan-to-profile mode must be readable by the next scanner created straight after the
            // click.
            assertFalse(Robolectric.buildActivity(LeadScannerActivity::class.java).setup().get().continuousScan)
        } finally {
            server.stop(0)
        }
    }
}
