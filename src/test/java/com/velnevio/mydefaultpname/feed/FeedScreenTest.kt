/*
 * Checks FeedSearchActivity, the feed screen. It is reached from the home's search and filled by
 * FeedDownloadService. It lists posts under date headers, opens a commenter's profile, starts text
 * and camera posts, and filters with its search box. Rows are built directly through the adapter's
 * getView, and a row that is a plain TextView counts as a date header. New posts are made in
 * FeedNewFeedActivity and show in the list after the feed's controller is paused and resumed. The
 * second test writes FeedData rows straight to the database to check grouping by day.
 */
package com.velnevio.mydefaultpname.feed

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.feed.recycler.FeedSearchActivity
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.home.BrickWallStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The feed opened from the home's search lists the downloaded posts under their dates, and a new post, with the camera's photo, joins them. */
@RunWith(RobolectricTestRunner::class)
class FeedScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The texts of view [id] in the post rows (date headers have none). */
    private fun texts(list: ListView, id: Int) =
        (0 until list.adapter.count).mapNotNull { list.adapter.getView(it, null, list).findViewById<TextView>(id)?.text?.toString() }

    /** Waits (at most 30 s) for [done], letting the main looper's time run (the search starts after a typing pause). */
    private fun waitFor(done: () -> Boolean) {
        // Each round advances the main looper's clock by 100 ms and sleeps 50 ms of real time. The
        // loop gives up after 30 seconds without failing; the caller's assertions fail instead.
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    @Test
    fun feedListsTheDownloadedPostsAndTakesANewOne() {
        val (server, home) = BrickWallStart.open()
        try {
            // The home's search finds the event's posts (feed.hasUniversalSearch), and a post's row opens the feed.
            val intent = shadowOf(ProgramStart.fromSearch(home, "booth 12") { it.type == 11 }).nextStartedActivity
            val controller = Robolectric.buildActivity(FeedSearchActivity::class.java, intent).setup()
            val feed = controller.get()
            // Takes started services until the FeedDownloadService one. generateSequence ends at
            // the first null, so first() throws if that service was never started.
            val download = generateSequence { shadowOf(app).nextStartedService }
                .first { it.component?.className == FeedDownloadService::class.java.name }
            // Starts the download with flags 0 and start id 1.
            Robolectric.buildService(FeedDownloadService::class.java, download).create().startCommand(0, 1)
            val list = feed.findViewById<ListView>(R.id.feed_list)
            val loading = feed.findViewById<View>(R.id.feed_loading)
            waitFor { loading.visibility != View.VISIBLE }
            // Both downloaded posts are listed, in this order.
            assertEquals(listOf("Light-sheet demo at booth 12 this afternoon.", "Poster hall B opens at nine."),
                texts(list, R.id.feed_user_comment))
            assertTrue(texts(list, R.id.feed_user_name)[0].startsWith("Ravi Okafor"))
            assertEquals("Brightfield Optics", texts(list, R.id.feed_user_org)[0])

            // A header of its date above each post (the two are a day apart); the post rows take the feed's row colour.
            val rows = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
            // Rows alternate header, post, header, post, because the two posts are a day apart.
            assertEquals(listOf(true, false, true, false), rows.map { it is TextView })
            // Each header's text is the dateDisplayFeed of the post below it: items 1 and 3 are
            // matched with rows 0 and 2.
            assertEquals(listOf(1, 3).map { (list.adapter.getItem(it) as FeedData).dateDisplayFeed },
                listOf(0, 2).map { (rows[it] as TextView).text.toString() })
            assertEquals(app.getColor(R.color.feed_row_background), (rows[1].background as ColorDrawable).color)

            // A tap on the post's row and one on its commenter each open the commenter.
            for (tapped in listOf(rows[1], rows[1].findViewById<View>(R.id.feed_user_block))) {
                tapped.performClick()
                val profile = shadowOf(feed).nextStartedActivity
                assertEquals("com.velnevio.mydefaultpname.appusers.ui.AppUserDetailsActivity", profile.component!!.className)
                assertEquals("9002", (profile.getSerializableExtra("appUser") as AppUser).accountID)
            }

            shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
            feed.findViewById<View>(R.id.feed_camera_button).performClick()
            val camera = shadowOf(feed).nextStartedActivity
            assertEquals(FeedNewFeedActivity::class.java.name, camera.component!!.className)
            // With the camera permission granted, the camera button opens the new-post screen with
            // SHOULDLAUNCHCAMERAEXTRA set to true.
            assertTrue(camera.getBooleanExtra("SHOULDLAUNCHCAMERAEXTRA", false))

            feed.findViewById<View>(R.id.feed_new_button).performClick()
            val post = BrickWallStart.next(feed)
            post.findViewById<TextView>(R.id.feed_post_text).text = "Coffee in the foyer"
            post.findViewById<View>(R.id.feed_post_send).performClick()
            assertTrue(post.isFinishing)
            // Pausing and resuming the feed reloads its list, and the new post heads it.
            controller.pause().resume()
            assertEquals("Coffee in the foyer", texts(list, R.id.feed_user_comment)[0])

            val photoPost = Robolectric.buildActivity(FeedNewFeedActivity::class.java, camera).setup().get()
            // On setup, the camera post screen starts an activity for result with request code
            // 203, which the test answers below.
            val crop = shadowOf(photoPost).nextStartedActivityForResult
            assertEquals(203, crop.requestCode)
            val taken = android.net.Uri.fromFile(java.io.File.createTempFile("feed", ".jpg").apply { writeText("jpeg") })
            // Sends back a successful CropImage result whose uri is a temporary file, and the post
            // screen then shows its photo view.
            shadowOf(photoPost).receiveResult(crop.intent, android.app.Activity.RESULT_OK, android.content.Intent().putExtra(
                com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT,
                com.canhub.cropper.CropImage.ActivityResult(null, taken, null, floatArrayOf(), android.graphics.Rect(), 0, android.graphics.Rect(), 1)))
            assertEquals(View.VISIBLE, photoPost.findViewById<View>(R.id.feed_post_photo).visibility)
            photoPost.findViewById<TextView>(R.id.feed_post_text).text = "Morning light in the foyer"
            photoPost.findViewById<View>(R.id.feed_post_send).performClick()
            controller.pause().resume()
            // With headers filtered out, the photo post comes first with its photo shown, and the
            // earlier text post follows with its photo gone.
            val posts = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }.filter { it !is TextView }
            assertEquals("Morning light in the foyer", posts[0].findViewById<TextView>(R.id.feed_user_comment).text.toString())
            assertEquals(View.VISIBLE, posts[0].findViewById<View>(R.id.feed_post_photo).visibility)
            assertEquals(View.GONE, posts[1].findViewById<View>(R.id.feed_post_photo).visibility)

            feed.findViewById<TextView>(R.id.feed_search_box).text = "booth"
            // Typing booth keeps only the one post whose text contains it.
            assertEquals(listOf("Light-sheet demo at booth 12 this afternoon."), texts(list, R.id.feed_user_comment))
        } finally {
            server.stop(0)
        }
    }

    /** Posts made at different minutes of one day stand under one header of that day. */
    @Test
    fun postsOfOneDayShareOneHeader() {
        val (server, home) = BrickWallStart.open()
        try {
            // Today at 9:00. Offsets of 2 and 0 hours, at 3,600,000 ms each, give 11:00 and 9:00,
            // both on the same day.
            val day = java.util.Calendar.getInstance().apply { set(java.util.Calendar.HOUR_OF_DAY, 9); set(java.util.Calendar.MINUTE, 0) }
            val dao = database.DatabaseHelper.getInstance(app).daoFor(FeedData::class.java)
            for ((guid, hours) in listOf("h-1" to 2, "h-2" to 0)) {
                dao.createOrUpdate(FeedData().apply {
                    // appEventID 3101 and channel Hall match the event and the CHANNEL extra the
                    // feed is opened with.
                    this.guid = guid; appEventID = "3101"; channel = "Hall"; timeMills = day.timeInMillis + hours * 3_600_000L
                    commentAccounts = "9001"; commentText = "Post $guid"
                })
            }
            val intent = android.content.Intent(home, FeedSearchActivity::class.java).putExtra("CHANNEL", "Hall")
            val list = Robolectric.buildActivity(FeedSearchActivity::class.java, intent).setup().get().findViewById<ListView>(R.id.feed_list)
            // One header, then two posts: both posts share the day's single header.
            assertEquals(listOf(true, false, false), (0 until list.adapter.count).map { list.adapter.getView(it, null, list) is TextView })
        } finally {
            server.stop(0)
        }
    }
}
