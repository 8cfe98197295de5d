/*
 * Runs ConfigDownloaderService once for event 3101 and checks that its unique work,
 * AccountUpdater, succeeds and reloads the account's first name. WorkManager is set up for tests
 * with a SynchronousExecutor before the service runs, so the work the service enqueues lands in
 * that test instance. The account comes from ProgramStart.signInAtStandIn, whose server is stopped
 * in a finally block.
 */
package com.velnevio.mydefaultpname.config

import android.content.Intent
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.account.AccountDetails
import database.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The config download service queues the "AccountUpdater" work, which refreshes the account. */
@RunWith(RobolectricTestRunner::class)
class ConfigDownloaderServiceTest {

    @Test
    fun queuesAccountUpdateForTheEventsAccount() {
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
        try {
            val dao = DatabaseHelper.getInstance(app).daoFor(AccountDetails::class.java)
            // The local first name is changed to Adeline first, so the final check proves the
            // update wrote Ada back.
            dao.update(EventScribeApplication.getAccountDetails().apply { accountFirstName = "Adeline" })
            Robolectric.buildIntentService(ConfigDownloaderService::class.java,
                Intent(app, ConfigDownloaderService::class.java).putExtra("eventId", "3101")).create().handleIntent()
            val wm = WorkManager.getInstance(app)
            var state: WorkInfo.State? = null
            // Polls at most 200 rounds of 50 ms, about 10 seconds, and stops at the first finished
            // state. state stays null if no AccountUpdater work was ever enqueued.
            for (i in 0 until 200) {
                ShadowLooper.idleMainLooper()
                state = wm.getWorkInfosForUniqueWork("AccountUpdater").get().firstOrNull()?.state
                if (state != null && state.isFinished) break
                Thread.sleep(50)
            }
            assertEquals(WorkInfo.State.SUCCEEDED, state)
            assertEquals("Ada", EventScribeApplication.getAccountDetails().accountFirstName)
        } finally {
            server.stop(0)
        }
    }
}
