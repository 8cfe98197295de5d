package com.velnevio.mydefaultpname.reporting

import android.content.Intent
import app.dialogs.EventContentSync
import app.tasks.TaskRunnable
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.posters.PosterDisplayActivity
import database.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Screens record usage reports; repeats of a report count up on one row, log lines are always added. */
@RunWith(RobolectricTestRunner::class)
class ReportingTest {

    @Test
    fun posterViewsAreCountedOnOneRow() {
        val app = RuntimeEnvironment.getApplication()
        val server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
        try {
            EventContentSync(5, EventScribeApplication.getConference()).canContinue()
            // These are two separate activities for the same poster and event, so both reports
            // share appEventID 3101 and dataId 301 and must merge into one row.
            repeat(2) {
                Robolectric.buildActivity(PosterDisplayActivity::class.java,
                    Intent(app, PosterDisplayActivity::class.java).putExtra("posterId", "301")).setup()
            }
            val dao = DatabaseHelper.getInstance(app).daoFor(ReportingData::class.java)
            val end = System.currentTimeMillis() + 10_000
            // The count may be written after setup() returns. The loop idles the looper and polls
            // every 50 ms until the first row's extraData reaches "2", giving up after 10 seconds
            // so the assertion below reports the state it found.
            while (dao.queryForAll().firstOrNull()?.extraData != "2" && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            val rows = dao.queryForAll()
            // Each row is flattened to event/id/type/count. A second row, or any count other than
            // 2, therefore fails with one readable difference.
            assertEquals(listOf("3101/301/PosterViewsData/2"), rows.map { "${it.appEventID}/${it.dataId}/${it.dataType}/${it.extraData}" })
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun logDataRowsAreAlwaysAdded() {
        repeat(2) {
            // run() is called directly on the test thread, so each write is finished before the
            // query below. Both rows are expected with the same extraData, which shows LogData
            // rows are appended rather than counted.
            TaskRunnable(ReportingData().apply { appEventID = "3101"; dataId = "n/a"; dataType = "LogData"; extraData = "opened" }, 22).run()
        }
        val rows = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).daoFor(ReportingData::class.java).queryForAll()
        assertEquals(listOf("opened", "opened"), rows.map { it.extraData })
    }
}
