package com.velnevio.mydefaultpname.home

import android.widget.ImageView
import com.velnevio.microscopy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.nio.file.Files

/** The homes' images come from the stand-in, as the event's data names them. */
@RunWith(RobolectricTestRunner::class)
class HomeImagesTest {

    /** Waits (at most 20 s) for [done], letting the main thread show what has loaded. */
    private fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        return done()
    }

    /** The classic home (an event with homeScreenVersion 1) shows its menu image and its sponsor's image. */
    @Test
    fun classicHomeShowsTheMenuAndSponsorImages() {
        val data = Files.createTempDirectory("classic").toFile()
        File("stubs/server/data").copyRecursively(data)
        val event = File(data, "event.xml")
        event.writeText(event.readText().replace("<homeScreenVersion>2<", "<homeScreenVersion>1<"))
        HomeActivity.sponsorRotation = 0
        val (server, home) = BrickWallStart.open(data = data.toPath())
        try {
            assertEquals(HomeActivity::class.java, home.javaClass)
            val menu = home.findViewById<ImageView>(R.id.lillypads)
            assertTrue(waitFor { menu.drawable != null && (home as HomeActivity).sponsorView.drawable != null })
        } finally {
            server.stop(0)
            data.deleteRecursively()
        }
    }
}
