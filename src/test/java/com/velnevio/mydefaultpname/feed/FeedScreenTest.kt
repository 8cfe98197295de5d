package com.velnevio.mydefaultpname.feed

import android.view.View
import android.widget.ListView
import android.widget.TextView
import app.actions.MenuItemData
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.feed.recycler.FeedSearchActivity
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

/** D2-01..D2-06: the feed opened from the home lists the downloaded posts, and a new post, with the camera's photo, joins them. */
@RunWith(RobolectricTestRunner::class)
class FeedScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun texts(list: ListView, id: Int) =
        (0 until list.adapter.count).map { list.adapter.getView(it, null, list).findViewById<TextView>(id).text.toString() }

    @Test
    fun feedListsTheDownloadedPostsAndTakesANewOne() {
        val (server, home) = BrickWallStart.open()
        try {
            val item = MenuItemData(6).apply {
                context = home
                conference = EventScribeApplication.getConference()
                account = EventScribeApplication.getAccountDetails()
            }
            item.createClickListener()!!.onClick(View(home))
            val intent = shadowOf(home).nextStartedActivity
            val controller = Robolectric.buildActivity(FeedSearchActivity::class.java, intent).setup()
            val feed = controller.get()
            val download = generateSequence { shadowOf(app).nextStartedService }
                .first { it.component?.className == FeedDownloadService::class.java.name }
            Robolectric.buildService(FeedDownloadService::class.java, download).create().startCommand(0, 1)
            val list = feed.findViewById<ListView>(R.id.feed_list)
            val loading = feed.findViewById<View>(R.id.feed_loading)
            val end = System.currentTimeMillis() + 30_000
            while (loading.visibility == View.VISIBLE && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            assertEquals(listOf("Light-sheet demo at booth 12 this afternoon.", "Poster hall B opens at nine."),
                texts(list, R.id.feed_user_comment))
            assertTrue(texts(list, R.id.feed_user_name)[0].startsWith("Ravi Okafor"))
            assertEquals("Brightfield Optics", texts(list, R.id.feed_user_org)[0])

            list.adapter.getView(0, null, list).performClick()
            val profile = shadowOf(feed).nextStartedActivity
            assertEquals("com.velnevio.mydefaultpname.appusers.ui.AppUserDetailsActivity", profile.component!!.className)
            assertEquals("9002", (profile.getSerializableExtra("appUser") as AppUser).accountID)

            shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
            feed.findViewById<View>(R.id.feed_camera_button).performClick()
            val camera = shadowOf(feed).nextStartedActivity
            assertEquals(FeedNewFeedActivity::class.java.name, camera.component!!.className)
            assertTrue(camera.getBooleanExtra("SHOULDLAUNCHCAMERAEXTRA", false))

            feed.findViewById<View>(R.id.feed_new_button).performClick()
            val post = BrickWallStart.next(feed)
            post.findViewById<TextView>(R.id.feed_post_text).text = "Coffee in the foyer"
            post.findViewById<View>(R.id.feed_post_send).performClick()
            assertTrue(post.isFinishing)
            controller.pause().resume()
            assertEquals("Coffee in the foyer", texts(list, R.id.feed_user_comment)[0])

            val photoPost = Robolectric.buildActivity(FeedNewFeedActivity::class.java, camera).setup().get()
            val crop = shadowOf(photoPost).nextStartedActivityForResult
            assertEquals(203, crop.requestCode)
            val taken = android.net.Uri.fromFile(java.io.File.createTempFile("feed", ".jpg").apply { writeText("jpeg") })
            shadowOf(photoPost).receiveResult(crop.intent, android.app.Activity.RESULT_OK, android.content.Intent().putExtra(
                com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT,
                com.canhub.cropper.CropImage.ActivityResult(null, taken, null, floatArrayOf(), android.graphics.Rect(), 0, android.graphics.Rect(), 1)))
            assertEquals(View.VISIBLE, photoPost.findViewById<View>(R.id.feed_post_photo).visibility)
            photoPost.findViewById<TextView>(R.id.feed_post_text).text = "Morning light in the foyer"
            photoPost.findViewById<View>(R.id.feed_post_send).performClick()
            controller.pause().resume()
            val row = list.adapter.getView(0, null, list)
            assertEquals("Morning light in the foyer", row.findViewById<TextView>(R.id.feed_user_comment).text.toString())
            assertEquals(View.VISIBLE, row.findViewById<View>(R.id.feed_post_photo).visibility)
            assertEquals(View.GONE, list.adapter.getView(1, null, list).findViewById<View>(R.id.feed_post_photo).visibility)

            feed.findViewById<TextView>(R.id.feed_search_box).text = "booth"
            assertEquals(listOf("Light-sheet demo at booth 12 this afternoon."), texts(list, R.id.feed_user_comment))
        } finally {
            server.stop(0)
        }
    }
}
