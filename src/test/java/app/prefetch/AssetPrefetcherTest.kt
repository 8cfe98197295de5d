/*
 * Runs AssetPrefetcher three times against the server from signInAtStandIn and waits for the
 * fetched results: a poster PDF in the public Downloads directory, a sponsor logo in ImageCache
 * and a grab-bag widget's image. Each case first stores what the prefetcher reads (the poster
 * sync, a SponsorData row or a HomeScreenGrid), asserts canContinue, and then polls, because the
 * files appear later. Expected bytes come from the files under stubs/server/data/www whose paths
 * match the requested URLs.
 */
package app.prefetch

import android.os.Environment
import app.dialogs.EventContentSync
import app.sync.queue.OrmDataStore
import com.google.gson.Gson
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.home.HomeScreenGrid
import com.velnevio.mydefaultpname.home.HomeScreenGridDao
import com.velnevio.mydefaultpname.sponsors.SponsorData
import database.DatabaseHelper
import imaging.ImageCache
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AssetPrefetcherTest {

    /**
     * Polls for up to twenty seconds, draining the main looper between checks. It evaluates done()
     * once more after the loop so the caller can assert on the final result.
     */
    private fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        return done()
    }

    /**
     * After the poster assets download (the prefetcher's parent), kind 4 saves their PDFs in
     * Downloads; kind 13 puts the sponsors' logos in the image cache; kind 12 passes over a grab-bag
     * widget without icons and fetches the next widget's image.
     */
    @Test
    fun posterDocumentsAndSponsorLogosAreFetched() {
        val app = RuntimeEnvironment.getApplication()
        val server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
        try {
            DatabaseHelper.initialize(app)
            val conference = EventScribeApplication.getConference()
            // canContinue is asserted first, and the saved file is polled for afterwards.
            assertTrue(AssetPrefetcher(EventContentSync(false, 19, conference), conference, 4).canContinue())
            val served = File("stubs/server/data/www/posters/3101/p-01.pdf").readBytes()
            val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "p-01.pdf")
            // The bytes are compared, not just the file's existence, so a partly written file does
            // not pass.
            assertTrue(waitFor { saved.exists() && saved.readBytes().contentEquals(served) })

            // The URL uses the running server's own port so the logo is fetched from it.
            val logo = "http://127.0.0.1:${server.address.port}/uploads/sponsors/3101/lumen-optics.png"
            OrmDataStore(app as android.content.Context, 15).dao.create(SponsorData().apply { setAppEventID("3101"); setSpURL(logo) })
            assertTrue(AssetPrefetcher(13, conference).canContinue())
            assertTrue(waitFor { ImageCache.get(logo) != null })
            assertArrayEquals(File("stubs/server/data/www/uploads/sponsors/3101/lumen-optics.png").readBytes(), ImageCache.get(logo)!!.readBytes())

            val grabBag = "http://127.0.0.1:${server.address.port}/upload/app/sponsors/"
            // The first widget has no imageName, so waiting for the second widget's image shows
            // the run got past the first one.
            HomeScreenGridDao(app).dao.create(Gson().fromJson("""{"appEventID":"3101","gridType":"GrabBag","imageBaseUrl":"$grabBag",
                "widgetsCollection":[{"type":"imageView"},{"type":"imageView","imageName":"brightfield.png"}]}""", HomeScreenGrid::class.java))
            assertTrue(AssetPrefetcher(12, conference).canContinue())
            assertTrue(waitFor { ImageCache.get(grabBag + "brightfield.png") != null })
        } finally {
            server.stop(0)
        }
    }
}
