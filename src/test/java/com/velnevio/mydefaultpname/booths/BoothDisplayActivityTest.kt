/*
 * Opens BoothDisplayActivity for a stored booth 41 of event 3101 and taps the only CheckBox among
 * the direct children of the content view's root LinearLayout. It then checks that the bookmark
 * was queued and pushed: the booth's SyncData row is marked synced, and the favourites fetched
 * back through ConfigSync read "ex-41". WorkManager runs synchronously, so work enqueued by the
 * click can finish before the assertions run.
 */
package com.velnevio.mydefaultpname.booths

import android.content.Intent
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.config.ConfigSync
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.sync.SyncData
import database.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** From a screen: bookmarking a booth queues the change, and the push reaches the event server. */
@RunWith(RobolectricTestRunner::class)
class BoothDisplayActivityTest {
    @Test
    fun bookmarkReachesTheServer() {
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
        try {
            DatabaseHelper.getInstance(app).daoFor(BoothData::class.java).create(BoothData().apply {
                // The booth starts with bookmarked "0", so the tap turns the bookmark on.
                boothID = "41"; appEventID = "3101"; appClientID = "77"; bookmarked = "0"
            })
            val screen = Robolectric.buildActivity(BoothDisplayActivity::class.java,
                Intent(app, BoothDisplayActivity::class.java).putExtra(BoothDisplayActivity.EXTRA_BOOTH_ID, "41")).setup().get()
            (screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout).children.filterIsInstance<CheckBox>().single().performClick()
            // single() requires exactly one queued change for booth 41, and "1" in synced shows it
            // was pushed.
            assertEquals("1", DatabaseHelper.getInstance(app).daoFor(SyncData::class.java).queryForEq("dataId", "41").single().synced)
            val favourites = ConfigSync().apply { conference = Conference.getConference("3101") }.fetchFavorites()
            // The server's favourites list for the signed-in account now holds the pushed
            // bookmark, reported as "ex-41".
            assertEquals("ex-41", favourites)
        } finally {
            server.stop(0)
        }
    }
}
