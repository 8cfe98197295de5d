/*
 * Tests the lead menu's scanner gate and the scanners behind it. open() installs a synchronous
 * test WorkManager, signs in and builds a fresh LeadListActivity for every test. Tests either go
 * through the gate with ScannerPermissionCallback(list, 0).onActionClicked() or build
 * LeadScannerActivity directly with LICENSE_ID 41. storeLicence() must run first whenever a
 * licence is needed. Scans are fed to handleResult as zxing Results. Outcomes are read from
 * toasts, dialogs, the LeadEntity table, the server's docking page and WorkManager.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.sun.net.httpserver.HttpServer
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadRetrievalLicenseEntity
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivityTest
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivityTest.Companion.waitFor
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity
import database.DatabaseHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import permissions.ScannerPermissionCallback

/** The lead menu's scanner button (its licence gate) and the lead scanner behind it (its submit and screen data). */
@RunWith(RobolectricTestRunner::class)
class LeadScannerActivityTest {
    private lateinit var server: HttpServer
    private lateinit var list: LeadListActivity
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun open() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        server = LeadListActivityTest.signInExhibitor()
        // Each test gets its own list activity, so started-activity records do not carry over
        // between tests.
        list = Robolectric.buildActivity(LeadListActivity::class.java).setup().get()
    }

    @After
    fun stop() = server.stop(0)

    /** Without a stored licence the "get licence" dialog shows; its request is refused by the server and the refusal is toasted. */
    @Test
    fun withoutLicenceTheGetLicenceDialogShows() {
        // No licence row is stored, so the gate shows the licence dialog instead of starting the
        // scanner.
        ScannerPermissionCallback(list, 0).onActionClicked()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("This device has no lead retrieval licence.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The positive button requests a licence from the server, which refuses; the refusal
        // arrives as the toast checked next.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("No lead retrieval licence is available for this device. Please contact the exhibitor services desk.",
            ShadowToast.getTextOfLatestToast())
        // No activity was started, so the scanner stayed closed.
        assertNull(shadowOf(list).nextStartedActivity)
    }

    /** With a licence stored (as the settings screen stores one) the scanner opens; a scanned badge is submitted to the server and stored. */
    @Test
    fun withLicenceAScannedBadgeBecomesALead() {
        storeLicence()
        ScannerPermissionCallback(list, 0).onActionClicked()
        // peek leaves the intent in place; the next line consumes it with nextStartedActivity.
        waitFor { shadowOf(list).peekNextStartedActivity() != null }
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(LeadScannerActivity::class.java.name, opened.component!!.className)
        val scanner = Robolectric.buildActivity(LeadScannerActivity::class.java, opened).setup().get()
        // The stored licence id 41 travels in the intent and is read back by the scanner.
        assertEquals("41", scanner.licenseId)
        waitFor { scanner.viewModel.scannerData.value != null }
        assertEquals("Ravi Okafor", scanner.viewModel.scannerData.value!!.fullName)

        // The QR text is a URL whose accountID query parameter, 203, names the scanned lead.
        scanner.handleResult(Result("https://badges.example/badge?accountID=203", null, null, BarcodeFormat.QR_CODE))
        waitFor { scanner.viewModel.submitResult.value != null }
        val stored = DatabaseHelper.getInstance(app).daoFor(LeadEntity::class.java).queryForEq("accountID", "203").single()
        // The submitted item's userId is what was stored as the row's accountID.
        assertEquals(scanner.viewModel.submitResult.value!!.item.userId, stored.accountID)
        assertTrue(served(), served().contains("\"accountID\":\"203\""))
        // The device holds no app user for 203, so the card names nobody (no "null"); the lead
        // list download brings the name the server has.
        val card = ShadowDialog.getLatestDialog() as AlertDialog
        // The message is expected to be exactly empty, so a missing user must not produce any
        // text.
        assertEquals("", card.findViewById<TextView>(android.R.id.message)!!.text.toString())
        val relisted = LeadListActivityTest.openFromMenu()
        // Reopening the list downloads it again; the expected rows now include the name the server
        // holds for the scanned lead.
        assertEquals(listOf("Jonas Berg", "Lucia Moreno", "Mei Tanaka"), LeadListActivityTest.rows(relisted))
    }

    /** A scanned code with no account number fails the lead check: nothing is stored or sent, and the refusal is told. */
    @Test
    fun codeWithoutAccountNumberIsRefused() {
        storeLicence()
        // Built directly with the licence id, skipping the gate; storeLicence still runs first.
        val scanner = Robolectric.buildActivity(LeadScannerActivity::class.java,
            Intent(app, LeadScannerActivity::class.java).putExtra(LeadScannerActivity.LICENSE_ID, 41)).setup().get()
        // The scanned text carries no accountID parameter.
        scanner.handleResult(Result("HELLO-BADGE", null, null, BarcodeFormat.QR_CODE))
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("Invalid leadAccountId", ShadowToast.getTextOfLatestToast())
        // Nothing may be stored or served under account "0" for this scan.
        assertTrue(DatabaseHelper.getInstance(app).daoFor(LeadEntity::class.java).queryForEq("accountID", "0").isEmpty())
        assertFalse(served().contains("\"accountID\":\"0\""))
    }

    /** A badge the server does not know is refused, and the scanner shows the refusal. */
    @Test
    fun refusedScanShowsTheFailure() {
        storeLicence()
        ScannerPermissionCallback(list, 0).onActionClicked()
        waitFor { shadowOf(list).peekNextStartedActivity() != null }
        val scanner = Robolectric.buildActivity(LeadScannerActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // Account 99999 is not known to the server, so the submit is refused.
        scanner.handleResult(Result("https://badges.example/badge?accountID=99999", null, null, BarcodeFormat.QR_CODE))
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("The scanned badge is not registered for this event.", ShadowToast.getTextOfLatestToast())
        // A refused submit leaves submitResult null.
        assertNull(scanner.viewModel.submitResult.value)
    }

    /** Offline a scanned badge is kept on the device; the queued scanned-lead work submits it once online. */
    @Test
    fun offlineScanIsSubmittedLater() {
        storeLicence()
        val connectivity = shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java))
        // The online network info is kept so that it can be restored after the offline scan.
        val online = app.getSystemService(android.net.ConnectivityManager::class.java).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        val scanner = Robolectric.buildActivity(LeadScannerActivity::class.java,
            Intent(app, LeadScannerActivity::class.java).putExtra(LeadScannerActivity.LICENSE_ID, 41)).setup().get()
        scanner.handleResult(Result("https://badges.example/badge?accountID=203", null, null, BarcodeFormat.QR_CODE))
        // submitResult is set even offline, because the scan is kept on the device.
        waitFor { scanner.viewModel.submitResult.value != null }
        assertFalse(served().contains("\"accountID\":\"203\""))
        connectivity.setActiveNetworkInfo(online)
        // single() requires exactly one uniquely named scanned-lead work entry to exist by now.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("LeadScannedSyncWorker").get().single()
        // Marking its constraints as met lets the synchronous executor run the submit at once.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)
        val leads = DatabaseHelper.getInstance(app).daoFor(LeadEntity::class.java)
        // The row's sync flag turns true only after the server has accepted the lead.
        waitFor { leads.queryForEq("accountID", "203").single().sync }
        assertTrue(served().contains("\"accountID\":\"203\""))
        assertTrue(leads.queryForEq("accountID", "203").single().sync)
    }

    private fun served() = java.net.URL("http://127.0.0.1:${server.address.port}/app/leadRetrieval/leadDocking2023-03.asp?eventID=3101").readText()

    /**
     * Writes a licence row for the signed-in account with the current event and client, with
     * licenseId 41. Tests that need the scanner rely on this row.
     */
    private fun storeLicence() {
        val account = EventScribeApplication.getAccountDetails()
        val config = EventScribeApplication.getConfigInfo()
        DatabaseHelper.getInstance(app).daoFor(LeadRetrievalLicenseEntity::class.java).create(LeadRetrievalLicenseEntity().apply {
            accountId = account.accountID; eventId = config.appEventID; clientId = config.appClientID; licenseId = 41
        })
    }

    /** A registration badge scanned in the simple scanner shows the server's answer and closes the scanner. */
    @Test
    fun registrationBadgeScanShowsTheAnswer() {
        // The simple scanner is built with no intent extras.
        val scanner = Robolectric.buildActivity(SimpleScannerActivity::class.java).setup().get()
        // The badge URL points at the local server's badging path, which answers 404.
        scanner.handleResult(Result("http://127.0.0.1:${server.address.port}/badging/print?badge=203", null, null, BarcodeFormat.QR_CODE))
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("Badge scan failed (404)", ShadowToast.getTextOfLatestToast())
        // The scanner finishes after showing the answer, even when that answer is a failure.
        assertTrue(scanner.isFinishing)
    }
}
