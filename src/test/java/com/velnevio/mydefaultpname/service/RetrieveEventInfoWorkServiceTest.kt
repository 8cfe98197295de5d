package com.velnevio.mydefaultpname.service

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.velnevio.mydefaultpname.ProgramStart
import download.EventDownloader
import events.ConfigLoadedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The event info work that follows a sign-in, run against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class RetrieveEventInfoWorkServiceTest {

    class ConfigEvents {
        val received = LinkedBlockingQueue<ConfigLoadedEvent>()

        @Subscribe
        fun onConfigLoaded(event: ConfigLoadedEvent) {
            received.add(event)
        }
    }

    /**
     * Signed in at the stand-in, the download started after sign-in posts the event's stored
     * config and, its data retrieved, starts the Analytics service for the event.
     */
    @Test
    fun afterSignInTheWorkPostsTheEventsConfig() {
        val server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
        val events = ConfigEvents()
        EventBus.getDefault().register(events)
        try {
            val app = RuntimeEnvironment.getApplication()
            // WorkManager outlives a test's application: this test's gets its own.
            WorkManagerImpl.setDelegate(WorkManagerImpl(app, (app as Configuration.Provider).workManagerConfiguration))
            EventDownloader.start(app, "3101")
            val work = WorkManager.getInstance(app)
            var state: WorkInfo.State? = null
            for (i in 0 until 600) {
                ShadowLooper.idleMainLooper()
                state = work.getWorkInfosForUniqueWork("RetrieveEventInfoWorkService").get().firstOrNull()?.state
                if (state != null && state.isFinished) break
                Thread.sleep(50)
            }
            assertEquals(WorkInfo.State.SUCCEEDED, state)
            val posted = events.received.poll(1, TimeUnit.SECONDS)!!
            assertEquals("3101", posted.configInfo!!.appEventID)
            val analytics = generateSequence { Shadows.shadowOf(app).nextStartedService }
                .single { it.component?.className == Analytics::class.java.name }
            assertEquals("3101", analytics.getStringExtra("eventId"))
        } finally {
            EventBus.getDefault().unregister(events)
            WorkManagerImpl.setDelegate(null)
            server.stop(0)
        }
    }
}
