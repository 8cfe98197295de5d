/*
 * Checks the poster screen for poster 301, opened from the home screen's search. It covers the
 * saved image copy, the share menu item, audio played through PosterExoPlayerService, and the
 * presenter link to the speaker bios. openPoster edits the stored poster before the search so a
 * test can vary its data. waitFor polls with main looper idling for up to 20 seconds. AudioPlaying
 * counts AudioPlayingEvent posts on the default EventBus while it is registered.
 */
package com.velnevio.mydefaultpname.posters

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.WebviewActivity
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.home.BrickWallStart
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerBiosActivity
import database.DatabaseHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Counts the poster audio service's announcements that its audio plays. */
class AudioPlaying {
    var count = 0

    @Subscribe
    fun on(event: events.AudioPlayingEvent) {
        // The audio test compares this count after its clicks: 1 after the first play, 2 after the
        // later one.
        count++
    }
}

@RunWith(RobolectricTestRunner::class)
class PosterDisplayActivityTest {

    /** Opens poster 301 as a person would: the home's search, then its poster row; [change] edits the stored poster first. */
    private fun openPoster(home: Activity, change: (PosterData) -> Unit): PosterDisplayActivity {
        val posters = DatabaseHelper.getInstance(home).daoFor(PosterData::class.java)
        // queryForEq must find exactly one row for 301. The change is applied to that row and
        // written back before the screen reads it.
        posters.update(posters.queryForEq("posterID", "301").single().apply(change))
        // The poster screen is built with full setup from the Intent that the returned search
        // screen started.
        val search = ProgramStart.fromSearch(home, "Label-free") { it.type == 3 }
        return Robolectric.buildActivity(PosterDisplayActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each turn advances the main looper by 100 ms, so delayed posts also run while the
            // loop waits.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    /**
     * Opening the poster saves a copy of its image on the device; the thumbnail shows the saved
     * copy, and settings → manage downloaded content lists the poster.
     */
    @Test
    fun thumbnailShowsTheSavedCopy() {
        val (server, home) = BrickWallStart.open()
        try {
            val poster = openPoster(home) {}
            val saved = poster.poster!!.getDownloadedFile("")
            waitFor { saved.exists() }
            // The saved copy must match the server's file byte for byte. waitFor only waited for
            // the file to appear.
            assertArrayEquals(java.io.File("stubs/server/data/www/posters/3101/p-01.png").readBytes(), saved.readBytes())
            poster.posterThumbnail.performClick()
            val shown = shadowOf(poster).nextStartedActivity
            assertEquals(WebviewActivity::class.java.name, shown.component!!.className)
            // The thumbnail opens the file URI of the saved copy.
            assertEquals(Uri.fromFile(saved).toString(), shown.getStringExtra(WebviewActivity.EXTRA_URL))
            app.nav.Navigator.openSettings(home, 0)
            val settings = BrickWallStart.next(home)
            settings.findViewById<View>(R.id.settings_manage_content).performClick()
            val content = BrickWallStart.next(settings) as com.velnevio.mydefaultpname.managecontent.SearchContentActivity
            assertEquals(listOf("301"), (0 until content.adapter.getChildrenCount(1)).map { (content.adapter.getChild(1, it) as PosterData).posterID })
        } finally {
            server.stop(0)
        }
    }

    /** The poster screen's menu holds the share item, which shares the poster's text. */
    @Test
    fun shareItemSharesThePoster() {
        val (server, home) = BrickWallStart.open()
        try {
            val poster = openPoster(home) {}
            // RoboMenu lets the test create and select the menu without an action bar. The started
            // Intent carries the send Intent in EXTRA_INTENT.
            val menu = org.robolectric.fakes.RoboMenu(poster)
            assertTrue(poster.onCreateOptionsMenu(menu))
            val share = menu.findItem(R.id.share)
            assertTrue(poster.onOptionsItemSelected(share))
            val sent = shadowOf(poster).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, sent.action)
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Label-free imaging of live neurons"))
        } finally {
            server.stop(0)
        }
    }

    /**
     * Poster 301's audio (served by the stand-in) starts the audio service, which loads it; the
     * screen's audio control plays it. Audio that can't be loaded is told on the poster screen.
     */
    @Test
    fun audioControlPlaysThroughTheAudioService() {
        val (server, home) = BrickWallStart.open()
        val playing = AudioPlaying()
        EventBus.getDefault().register(playing)
        try {
            fun service(poster: PosterDisplayActivity): org.robolectric.android.controller.ServiceController<PosterExoPlayerService> {
                // Takes started services off the queue, skipping any others, until the audio
                // service's Intent turns up. It then builds that service and delivers start id 1.
                // first() throws if no such service was started.
                val started = generateSequence { shadowOf(poster.application).nextStartedService }
                    .first { it.component?.className == PosterExoPlayerService::class.java.name }
                return Robolectric.buildService(PosterExoPlayerService::class.java, started).create().startCommand(0, 1)
            }
            val poster = openPoster(home) {}
            val service = service(poster)
            try {
                // The wait ends on either outcome. The next assertion reports the player's error
                // name and cause if the audio did not prepare.
                waitFor { service.get().prepared || service.get().loadFailed }
                assertTrue(service.get().player!!.playerError?.let { it.errorCodeName + " " + it.cause }, service.get().prepared)
                poster.audio.performClick()
                assertEquals(1, playing.count)
            } finally {
                service.destroy()
            }
            // The changed audio URL is expected not to load, which the loadFailed wait below
            // confirms.
            val broken = openPoster(home) { it.posterAudio = "https://media.example/posters/3101/none.wav" }
            val failing = service(broken)
            try {
                waitFor { failing.get().loadFailed }
                broken.audio.performClick()
                assertEquals("Error: Could not load audio.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
                // Audio that loads, started next on the same service, plays: the next tap pauses, the one after plays.
                failing.withIntent(Intent().putExtra("localMp3UriExtra", poster.poster!!.posterAudio)).startCommand(0, 2)
                // Start id 2 hands the same service the first poster's working audio. Only
                // prepared is awaited, so the loadFailed flag from before does not end this wait.
                waitFor { failing.get().prepared }
                broken.audio.performClick()
                broken.audio.performClick()
                // The count reaches 2 only through one of these two taps, so the pair posts
                // exactly one new event.
                assertEquals(2, playing.count)
            } finally {
                failing.destroy()
            }
        } finally {
            // Unregistering in finally keeps the counter off the default bus for later tests, even
            // when an assertion fails.
            EventBus.getDefault().unregister(playing)
            server.stop(0)
        }
    }

    /** Poster 301's screen lists its presenter (from the event download); a tap opens the poster's speakers with their biographies. */
    @Test
    fun presenterOpensTheSpeakerBios() {
        val (server, home) = BrickWallStart.open()
        try {
            val poster = openPoster(home) {}
            assertEquals("Presenter:", poster.primaryPresenterLabel.text.toString())
            assertTrue(poster.primaryPresenterName.text.toString(), poster.primaryPresenterName.text.startsWith("Jonas Berg"))
            assertEquals(1, poster.posterAuthorHolder.childCount)
            poster.posterAuthorHolder.getChildAt(0).performClick()
            val bios = Robolectric.buildActivity(PosterSpeakerBiosActivity::class.java, shadowOf(poster).nextStartedActivity).setup().get()
            val list = bios.findViewById<android.widget.ListView>(android.R.id.list)
            // The bios list gets its adapter after setup, so the test waits for it before counting
            // the single row.
            waitFor { list.adapter != null }
            assertEquals(1, list.adapter.count)
        } finally {
            server.stop(0)
        }
    }
}
