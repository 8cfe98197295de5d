/*
 * Runs the background presentation and booth download services under Robolectric after signing in
 * to a local server for event 3101. Both tables are emptied first, so the counts reflect only
 * these runs. Each service gets the intent BackgroundSyncManager.createServiceIntent builds for
 * it, is created and given one start command. A helper then pumps the main looper until the
 * service stops itself or 30 s pass. The test expects four presentations and at least one booth.
 */
package com.velnevio.mydefaultpname.background

import android.app.Service
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.booths.BoothData
import com.velnevio.mydefaultpname.booths.BoothDownloaderService
import com.velnevio.mydefaultpname.presentations.PresentationDownloaderService
import com.velnevio.mydefaultpname.presentations.PresentationData
import database.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The background presentation and booth download services, started as the worker starts them, store the event's presentations and exhibitors. */
@RunWith(RobolectricTestRunner::class)
class BackgroundDownloadServicesTest {

    @Test
    fun presentationAndBoothServicesStoreTheEventsContent() {
        val app = RuntimeEnvironment.getApplication()
        val server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
        try {
            val db = DatabaseHelper.getInstance(app)
            db.daoFor(PresentationData::class.java).deleteBuilder().delete()
            db.daoFor(BoothData::class.java).deleteBuilder().delete()
            // The kinds 1 and 5 are passed to createServiceIntent as they stand, paired with their
            // service classes.
            run(PresentationDownloaderService::class.java, 1)
            run(BoothDownloaderService::class.java, 5)
            assertEquals(4L, db.daoFor(PresentationData::class.java).countOf())
            assertTrue(db.daoFor(BoothData::class.java).countOf() > 0)
        } finally {
            server.stop(0)
        }
    }

    private fun <T : Service> run(type: Class<T>, kind: Int) {
        val intent = BackgroundSyncManager.createServiceIntent(RuntimeEnvironment.getApplication(), type, "3101", kind)
        // One start command with flags 0 and start id 1, as if the system had started the service
        // once.
        val service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get()
        val end = System.currentTimeMillis() + 30_000
        // The loop ends when the service calls stopSelf or the deadline passes. A timeout does not
        // fail here; the count assertions report it instead.
        while (!shadowOf(service).isStoppedBySelf && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }
}
