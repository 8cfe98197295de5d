package com.velnevio.mydefaultpname.presentations

import android.content.Intent
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.ProgramStart
import database.DatabaseHelper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** D1-17: opening a presentation downloads that presentation's slides (versioned slides sync) and keeps them on the device. */
@RunWith(RobolectricTestRunner::class)
class PresentationDisplayActivityTest {

    @Test
    fun openingAPresentationDownloadsItsSlides() {
        val app = RuntimeEnvironment.getApplication()
        val server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
        try {
            DatabaseHelper.getInstance(app).daoFor(PresentationData::class.java).createOrUpdate(PresentationData().apply {
                id = "401"; harvPID = "401"; appEventID = "3101"; appClientID = EventScribeApplication.getConference().clientId
                title = "Keynote: Seeing the unseen"; startUNIX = "1777885200"
            })
            val screen = Robolectric.buildActivity(PresentationDisplayActivity::class.java,
                Intent(app, PresentationDisplayActivity::class.java).putExtra("presentationID", "401")).setup().get()
            val slides = File(app.filesDir, "slides/3101/401.json")
            val end = System.currentTimeMillis() + 20_000
            while ((!slides.exists() || screen.presentation.downloadingData) && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            assertFalse(screen.presentation.downloadingData)
            val rows = JSONObject(slides.readText()).getJSONArray("slides")
            assertEquals(listOf("1", "2", "3"), (0 until rows.length()).map { rows.getJSONObject(it).getString("slideNumber") })
            assertEquals(setOf("401"), (0 until rows.length()).map { rows.getJSONObject(it).getString("presentationID") }.toSet())
        } finally {
            server.stop(0)
        }
    }

    /** C-55: the presentation screen's slide action starts the slide download for that presentation. */
    @Test
    fun slideActionStartsTheSlideDownload() {
        val app = RuntimeEnvironment.getApplication()
        val server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
        try {
            DatabaseHelper.getInstance(app).daoFor(PresentationData::class.java).createOrUpdate(PresentationData().apply {
                id = "401"; harvPID = "401"; appEventID = "3101"; appClientID = EventScribeApplication.getConference().clientId
                title = "Keynote: Seeing the unseen"
            })
            val screen = Robolectric.buildActivity(PresentationDisplayActivity::class.java,
                Intent(app, PresentationDisplayActivity::class.java).putExtra("presentationID", "401")).setup().get()
            val root = screen.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
            root.getChildAt(1).performClick()
            val download = org.robolectric.Shadows.shadowOf(screen).nextStartedActivity
            assertEquals(com.velnevio.mydefaultpname.SlideDownloader::class.java.name, download.component!!.className)
            assertEquals("401", download.getStringExtra("presentationID"))
        } finally {
            server.stop(0)
        }
    }
}
