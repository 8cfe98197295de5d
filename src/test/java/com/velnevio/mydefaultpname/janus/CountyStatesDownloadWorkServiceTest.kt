/*
 * Checks, under Robolectric, that launching the app runs the unique work
 * "CountyStatesDownloadWorkService" to success and leaves the country and state lists in the local
 * store. The server starts before the launch screen. The test then polls both the work's state and
 * the stored row count, and asserts only once that loop ends or times out.
 */
package com.velnevio.mydefaultpname.janus

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.dispatch3.MultiDispatcher as StateNames
import app.sync.queue.OrmDataStore
import com.velnevio.mydefaultpname.ProgramStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CountyStatesDownloadWorkServiceTest {

    /** The app's start (the loader) queues the country/state list download, which stores the stand-in's lists. */
    @Test
    fun appStartStoresTheCountryStateLists() {
        val app = RuntimeEnvironment.getApplication()
        // The synchronous executor makes WorkManager run each work request on the thread that
        // submits it, not on a background pool.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val server = ProgramStart.startServer()
        val loader = ProgramStart.launch()
        try {
            val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("CountyStatesDownloadWorkService")
            val countries = OrmDataStore(app as android.content.Context, 21)
            val end = System.currentTimeMillis() + 20_000
            // Loops until no work instance is unfinished and at least 3 rows are stored, or until
            // the 20-second deadline passes. A timeout falls through to the assertions, which then
            // fail with the states seen.
            while ((work.get().any { !it.state.isFinished } || countries.dao.countOf() < 3) && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            assertEquals(listOf(WorkInfo.State.SUCCEEDED), work.get().map { it.state })
            assertEquals(listOf("State", "Lagos", "Oyo"), StateNames(countries, 0).getStateNames("nigeria"))
        } finally {
            // The loader stays subscribed to the app's bus until it stops; later tests must not see it.
            dr.e_2.c().unregister(loader)
            server.stop(0)
        }
    }
}
