/*
 * Checks the attachment screens built from intent extras. The gallery test passes three image
 * addresses under "urls" and reads the counter TextView and the ViewPager2 as the first two
 * children of the content root. The counter shows position over count: "1 / 3" on the first page
 * and "3 / 3" after jumping to index 2, with that page's address as its content description. The
 * media test passes "url" and "title" extras and expects the title as the first child's text and
 * the address in activity.url.
 */
package io.getstream.chat.android.ui.feature.gallery

import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GalleryPageChangeDispatcherTest {

    @Test
    fun galleryCounterFollowsTheSelectedPage() {
        val urls = arrayListOf("https://img.example/a.png", "https://img.example/b.png", "https://img.example/c.png")
        val intent = Intent(RuntimeEnvironment.getApplication(), AttachmentGalleryActivity::class.java)
            .putStringArrayListExtra("urls", urls)
        val activity = Robolectric.buildActivity(AttachmentGalleryActivity::class.java, intent).setup().get()
        // Children are found by index in a LinearLayout, so changing the screen's layout order
        // breaks these casts.
        val root = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        val counter = root.getChildAt(0) as TextView
        val pager = root.getChildAt(1) as ViewPager2
        assertEquals("1 / 3", counter.text.toString())

        // Index 2 is the third page, so the one-based counter reads "3 / 3". Passing false skips
        // the smooth scroll, and idling lets the page-change callback update the counter.
        pager.setCurrentItem(2, false)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("3 / 3", counter.text.toString())
        assertEquals(urls[2], counter.contentDescription)
    }

    @Test
    fun mediaScreenShowsTheTitleExtra() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AttachmentMediaActivity::class.java)
            .putExtra("url", "https://media.example/talk.mp4")
            .putExtra("title", "Keynote recording")
        val activity = Robolectric.buildActivity(AttachmentMediaActivity::class.java, intent).setup().get()
        val root = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        // The title view is the first child of the root, like the counter on the gallery screen.
        assertEquals("Keynote recording", (root.getChildAt(0) as TextView).text.toString())
        assertEquals("https://media.example/talk.mp4", activity.url)
    }
}
