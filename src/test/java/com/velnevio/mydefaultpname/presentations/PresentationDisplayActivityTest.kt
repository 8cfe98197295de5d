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

    /**
     * C-55, D1-26: from the home, View Slides on the keynote downloads its three slides and opens the slide show on
     * them; with the server gone, View Slides on the live-imaging talk ends in the failure toast.
     */
    @Test
    fun viewSlidesDownloadsTheDeckOrTellsOfTheFailure() {
        val (server, home) = com.velnevio.mydefaultpname.home.BrickWallStart.open()
        try {
            val keynote = ProgramStart.tapThrough(home, "Presentations", 2, 5, 1) as PresentationDisplayActivity
            (keynote.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup).getChildAt(1).performClick()
            val show = ProgramStart.next(ProgramStart.next(keynote)) as com.velnevio.mydefaultpname.SlideShowActivity
            val slides = (show.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup
            val shown = { (0 until slides.childCount).count { ((slides.getChildAt(it) as android.widget.ImageView).drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap != null } }
            val end = System.currentTimeMillis() + 20_000
            while (shown() < 3 && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            assertEquals(3 to 3, slides.childCount to shown())

            val live = ProgramStart.tapThrough(home, "Presentations", 2, 3, 1) as PresentationDisplayActivity
            server.stop(0)
            (live.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup).getChildAt(1).performClick()
            ProgramStart.next(live)
            val failed = app().getString(com.velnevio.microscopy.R.string.slide_download_failed)
            val until = System.currentTimeMillis() + 20_000
            while (org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != failed && System.currentTimeMillis() < until) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            assertEquals(failed, org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        } finally {
            server.stop(0)
        }
    }

    private fun app() = RuntimeEnvironment.getApplication()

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

    /** D1-26: the slide action's download opens the slide show, whose current page shows the loaded slide, tinted. */
    @Test
    fun slideShowShowsTheLoadedSlideTinted() {
        val app = RuntimeEnvironment.getApplication()
        val server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
        try {
            DatabaseHelper.getInstance(app).daoFor(PresentationData::class.java).createOrUpdate(PresentationData().apply {
                id = "401"; harvPID = "401"; appEventID = "3101"; appClientID = EventScribeApplication.getConference().clientId
                title = "Keynote: Seeing the unseen"; slideCount = "1"
            })
            val screen = Robolectric.buildActivity(PresentationDisplayActivity::class.java,
                Intent(app, PresentationDisplayActivity::class.java).putExtra("presentationID", "401")).setup().get()
            (screen.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup).getChildAt(1).performClick()
            val show = ProgramStart.next(ProgramStart.next(screen)) as com.velnevio.mydefaultpname.SlideShowActivity
            val end = System.currentTimeMillis() + 20_000
            while (show.slideBitmap == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            val shown = show.slideImageView.drawable as android.graphics.drawable.BitmapDrawable
            org.junit.Assert.assertSame(show.slideBitmap, shown.bitmap)
            // The tint is kept in the drawable's state (the legacy canvas does not draw it).
            val tint = org.robolectric.util.ReflectionHelpers.getField<android.content.res.ColorStateList?>(shown.constantState, "mTint")
            assertEquals(show.getTintColor(), tint?.defaultColor)
        } finally {
            server.stop(0)
        }
    }
}
