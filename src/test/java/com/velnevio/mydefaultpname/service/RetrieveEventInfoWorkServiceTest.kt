package com.velnevio.mydefaultpname.service

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.background.BackgroundLog
import database.DatabaseHelper
import download.EventDownloader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RetrieveEventInfoWorkServiceTest {

    /** After sign-in the event download (and its Rx form) fetches every kind of content the stand-in serves and stores its rows, then queues the background downloads. */
    @Test
    fun eventDownloadStoresEachKindOfContent() {
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
        try {
            EventDownloader.start(app, "3101")
            assertEquals(listOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED), ProgramStart.waitForEventDownload())
            val db = DatabaseHelper.getInstance(app)
            assertEquals(emptyList<String>(), ProgramStart.CONTENT.filter { db.daoFor(it).countOf() == 0L }.map { it.simpleName })
            // The poster assets (PDF/MP3 files of the posters) are stored too.
            assertEquals(2L, db.daoFor(com.velnevio.mydefaultpname.documents.assets.DocumentAssetData::class.java).countOf())
            // The periodic background downloads are queued, and their first run seeds one log per service.
            val end = System.currentTimeMillis() + 10_000
            while (db.daoFor(BackgroundLog::class.java).countOf() < 9L && System.currentTimeMillis() < end) {
                org.robolectric.shadows.ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            assertEquals(9L, db.daoFor(BackgroundLog::class.java).countOf())
        } finally {
            server.stop(0)
        }
    }
}
