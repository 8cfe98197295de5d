/*
 * Tests BackgroundServiceWorkManager.doWork for event 3101 with a synchronous WorkManager and a
 * signed-in local server. The first run succeeds, seeds nine BackgroundLog rows in a fixed order
 * and starts no service. The test then backdates Config, Presentations and AutoSync to 0 and marks
 * the rest as just run, and queues a booth bookmark through BoothSyncer. A second worker should
 * then start the config, presentation and booth download services, update Config's timestamp and
 * mark the queued SyncData as synced. The second test never signs in, so no config is stored; it
 * expects success and no log rows.
 */
package com.velnevio.mydefaultpname.background

import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.booth.ui.BoothSyncer
import app.sync.SyncService
import app.sync.queue.OrmDataStore
import com.velnevio.mydefaultpname.booths.BoothData
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.sync.SyncData
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.booths.BoothDownloaderService
import com.velnevio.mydefaultpname.config.ConfigDownloaderService
import com.velnevio.mydefaultpname.presentations.PresentationDownloaderService
import database.DatabaseHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The first run seeds one BackgroundLog per service and downloads nothing; a later run starts what is due and pushes what is queued. */
@RunWith(RobolectricTestRunner::class)
class BackgroundServiceWorkManagerTest {

    @Test
    fun firstRunSeedsLogsThenDueServicesStart() {
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
        try {
            val worker = TestListenableWorkerBuilder.from(app, BackgroundServiceWorkManager::class.java)
                .setInputData(workDataOf("eventIdExtra" to "3101")).build()
            // runBlocking waits on the test thread for doWork to finish and return its result.
            assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
            val dao = DatabaseHelper.getInstance(app).getDao(BackgroundLog::class.java)
            val logs = dao.queryForAll()
            // The lists are compared in order, so both the set of service types and their seeding
            // order are checked.
            assertEquals(listOf("Analytics", "Presentations", "Posters", "Attendees", "McLippert", "Leaderboard",
                "Config", "AutoSync", "Exhibitors"), logs.map { it.serviceType })
            // A null here shows the seeding run started no service.
            assertNull(shadowOf(app).nextStartedService)

            // Config, Presentations and AutoSync last ran long ago; every other row has just run.
            for (log in logs) {
                // A timestamp of 0 puts the last run at the epoch, so those three rows are overdue
                // whatever their interval. The others carry the current time, so they are not due.
                log.lastDownloadedTimestamp =
                    if (log.serviceType in setOf("Config", "Presentations", "AutoSync")) 0L else System.currentTimeMillis()
                dao.update(log)
            }
            val conference = Conference.getConference("3101")
            BoothSyncer(SyncService(app, conference), OrmDataStore(app as android.content.Context, 25), conference.account)
                .sync(BoothData().apply { boothID = "41"; bookmarked = "1" })
            assertEquals(ListenableWorker.Result.success(), runBlocking {
                TestListenableWorkerBuilder.from(app, BackgroundServiceWorkManager::class.java)
                    .setInputData(workDataOf("eventIdExtra" to "3101")).build().doWork()
            })
            // generateSequence stops at the first null, so this drains every started service
            // intent. toSet ignores their order.
            val started = generateSequence { shadowOf(app).nextStartedService }.map { it.component?.className }.toSet()
            // Exhibitors read update timer 4, which the stand-in event leaves unset, so they are always due.
            assertEquals(setOf(ConfigDownloaderService::class.java.name, PresentationDownloaderService::class.java.name,
                BoothDownloaderService::class.java.name), started)
            // Config was started on this run, so its row's timestamp must have moved off the 0 set
            // above.
            assertTrue(dao.queryForAll().first { it.serviceType == "Config" }.lastDownloadedTimestamp > 0L)
            // AutoSync pushed the queued booth bookmark.
            assertEquals("1", DatabaseHelper.getInstance(app).getDao(SyncData::class.java).queryForAll().single().synced)
        } finally {
            server.stop(0)
        }
    }

    /** An event with no stored config: the work succeeds and seeds nothing. */
    @Test
    fun eventWithoutConfigSeedsNothing() {
        val app = RuntimeEnvironment.getApplication()
        val worker = TestListenableWorkerBuilder.from(app, BackgroundServiceWorkManager::class.java)
            .setInputData(workDataOf("eventIdExtra" to "3101")).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        // Without a stored config the worker seeds no rows, yet still reports success.
        assertEquals(0L, DatabaseHelper.getInstance(app).getDao(BackgroundLog::class.java).countOf())
    }
}
