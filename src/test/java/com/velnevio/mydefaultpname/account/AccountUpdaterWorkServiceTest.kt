/*
 * Runs AccountUpdaterWorkService against a local server and checks what it stores and which
 * objects reach the subscriber registered with dr.e_2.c(). The helper refresh signs in, runs a
 * hook that may alter state, registers the subscriber, enqueues the worker with the signed-in
 * account's three ids, and polls until it finishes. Because registration comes after sign-in and
 * the hook, objects posted before that never land in events. The lock test instead signs in
 * through BrickWallStart and waits for the lock dialog. tearDown unregisters the subscriber and
 * stops any server.
 */
package com.velnevio.mydefaultpname.account

import androidx.work.Configuration
import androidx.work.Data
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.sun.net.httpserver.HttpServer
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.ProgramStart
import database.DatabaseHelper
import dr.k_2
import org.junit.After
import android.content.DialogInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CopyOnWriteArrayList

/** The "AccountUpdater" work refreshes the signed-in account from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountUpdaterWorkServiceTest {
    /**
     * Null until a sign-in assigns it, so tearDown stops a server only if one was started.
     */
    private var server: HttpServer? = null
    /**
     * Collects every object passed to on(), in arrival order; the tests compare the classes.
     */
    private val events = CopyOnWriteArrayList<Any>()
    private val subscriber = object {
        @k_2
        fun on(event: Any) {
            events.add(event)
        }
    }

    @After
    fun tearDown() {
        dr.e_2.c().unregister(subscriber)
        server?.stop(0)
    }

    /** Signs in, then runs the work the way the sign-in screen queues it (FragmentAsyncTask 4). */
    private fun refresh(username: String, password: String, before: () -> Unit = {}): WorkInfo.State? {
        // A fresh test WorkManager on the default executor for each call, so the worker runs off
        // the test thread and is polled below.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
        server = ProgramStart.signInAtStandIn(username, password, "3101")
        val account = EventScribeApplication.getAccountDetails()
        // The hook runs after sign-in but before registration and enqueueing, so a test can make
        // the stored account stale or stop the server.
        before()
        dr.e_2.c().register(subscriber)
        // The input carries the signed-in account's client, event and account ids under the keys
        // the worker is given.
        val request = OneTimeWorkRequest.Builder(AccountUpdaterWorkService::class.java).setInputData(
            Data.Builder().putString("accountClientID", account.accountClientID)
                .putString("accountEventID", account.accountEventID)
                .putString("accountID", account.accountID).build()
        ).build()
        val wm = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        // REPLACE cancels any AccountUpdater work already under that name, leaving this request as
        // the one polled by id.
        wm.enqueueUniqueWork("AccountUpdater", ExistingWorkPolicy.REPLACE, request)
        var state: WorkInfo.State? = null
        // At most 200 rounds of 50 ms, roughly 10 s; the last state seen is returned, which may be
        // unfinished or null.
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            state = wm.getWorkInfoById(request.id).get()?.state
            if (state != null && state.isFinished) break
            Thread.sleep(50)
        }
        ShadowLooper.idleMainLooper()
        return state
    }

    @Test
    fun refreshedAccountIsStoredAndChatMayStart() {
        val state = refresh("ada.lindqvist", "cells4ever") {
            // Overwrites the stored first name, so the later check only passes if the worker wrote
            // the server's value back.
            val dao = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).daoFor(AccountDetails::class.java)
            val stale = EventScribeApplication.getAccountDetails()
            stale.accountFirstName = "Adeline"
            dao.update(stale)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
        assertEquals("Ada", EventScribeApplication.getAccountDetails().accountFirstName)
        // Exactly one object reached the subscriber, and it is a ChatTokenMapper.
        assertEquals(listOf(ChatTokenMapper::class.java), events.map { it.javaClass })
    }

    /**
     * An account whose lock data has five parts, its flag set, signs in on the loader: the
     * screen shows the lock, the event no longer opens at the start, and the lock's button opens
     * its link and signs out.
     */
    @Test
    fun lockedAccountIsShownTheLockAndSignedOut() {
        // This test does not use refresh: the sign-in goes through BrickWallStart and the
        // subscriber is never registered.
        server = com.velnevio.mydefaultpname.home.BrickWallStart.signIn(username = "lena.brandt", password = "lockedout1")
        val app = RuntimeEnvironment.getApplication()
        // Waits up to 20 s for an alert titled Registration unpaid, idling the looper every 50 ms.
        val end = System.currentTimeMillis() + 20_000
        while (ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title?.toString() } != "Registration unpaid" &&
            System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        val lock = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Registration unpaid", shadowOf(lock).title.toString())
        // The app is already signed out while the lock is still shown.
        assertFalse(EventScribeApplication.getAppInfoInstance().loggedIn)
        // Drains every activity started so far, so the two read after the click are only the ones
        // the button starts.
        while (shadowOf(app).nextStartedActivity != null) { }
        lock.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Each start is mapped to its data string, or to its component class when it has none, and
        // compared as a set, so either order passes.
        val started = listOf(shadowOf(app).nextStartedActivity, shadowOf(app).nextStartedActivity)
        assertEquals(setOf("https://www.conference-app.example/pay", LogoutPopupActivity::class.java.name),
            started.map { it.dataString ?: it.component!!.className }.toSet())
    }

    @Test
    fun unreachableServerReportsTheFailure() {
        // Stopping the server in the hook makes the worker's request fail, yet the work still ends
        // SUCCEEDED.
        val state = refresh("ada.lindqvist", "cells4ever") { server!!.stop(0) }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
        // The failure reaches the subscriber as one MessagesClickListener object and nothing else.
        assertTrue(events.single() is MessagesClickListener)
    }
}
