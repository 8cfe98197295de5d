/*
 * Drives ClickHandler with three kinds against real activities built on the home screen and server
 * returned by BrickWallStart.open. Each case creates a dialog only to pass it in as the
 * DialogInterface and calls onClick with a button constant. It then checks the side effects: the
 * chat list's item count, a slide page's strokes and drawing file, and the cache file plus the
 * visibility of both dialogs. Work that completes later on the main looper is awaited with
 * waitFor, and the server is stopped in finally.
 */
package app.dialogs

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.velnevio.mydefaultpname.SlideShowActivity
import com.velnevio.mydefaultpname.chat.ChatListActivity
import com.velnevio.mydefaultpname.home.BrickWallStart
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment
import com.velnevio.mydefaultpname.presentations.PresentationData
import database.DatabaseHelper
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import slides.SlideHolder
import java.io.File

/** The dialog buttons of the chat list, the slide show and the event finder's settings, on the home the program opens. */
@RunWith(RobolectricTestRunner::class)
class DialogButtonsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls done and drains the main looper between checks, for at most ten seconds. It returns
     * nothing, so a timeout shows up only through the assertion that follows.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun chatListRefreshClearDrawingAndRemoveCachedContent() {
        val (server, home) = BrickWallStart.open()
        try {
            // Kind 4: cancelling a chat's deletion reloads the list, which then shows a chat begun since.
            val client = if (ChatClient.isInitialized) ChatClient.instance() else ChatClient.init("event-chat")
            if (client.currentUser == null) client.connectUser(User(id = "9001", name = "Ada Lindqvist"), "token").execute()
            val chats = Robolectric.buildActivity(ChatListActivity::class.java, Intent(home, ChatListActivity::class.java)).setup().get()
            ShadowLooper.idleMainLooper()
            // The count is read before the new channel exists so the wait below can see the reload
            // add it.
            val before = chats.viewModel.chatItems.size
            client.createChannel("messaging", "", listOf("9002"), emptyMap()).execute()
            // This dialog is never shown; it serves only as the DialogInterface argument.
            val confirm = AlertDialog.Builder(chats).create()
            ClickHandler(chats, 4).onClick(confirm, DialogInterface.BUTTON_NEGATIVE)
            waitFor { chats.viewModel.chatItems.size > before }
            assertEquals(before + 1, chats.viewModel.chatItems.size)

            // Kind 8: "Clear drawing?" yes empties the page's strokes and removes its saved drawing.
            DatabaseHelper.getInstance(app).daoFor(PresentationData::class.java).createOrUpdate(PresentationData().apply {
                id = "401"; harvPID = "401"; appEventID = "3101"; appClientID = "77"; slideCount = "2"; title = "Keynote: Seeing the unseen"
            })
            val show = Robolectric.buildActivity(SlideShowActivity::class.java, Intent(home, SlideShowActivity::class.java)
                .putExtra("presentationID", "401").putExtra("optionExtra", 1)).setup().get()
            val page = show.slideHolders[show.currentSlideIndex] as SlideHolder
            // One four-float stroke is added and saved first, so a file named by the page ID
            // exists under filesDir/drawings for the click to delete.
            page.paths.add(floatArrayOf(1f, 2f, 3f, 4f))
            show.saveDrawing(page.paths, page.pageId)
            val drawing = File(File(show.filesDir, "drawings"), page.pageId)
            assertTrue(drawing.exists())
            ClickHandler(show, 8).onClick(AlertDialog.Builder(show).create(), DialogInterface.BUTTON_POSITIVE)
            assertTrue(page.paths.isEmpty())
            assertFalse(drawing.exists())

            // Kind 9: removing the cached event content empties the cache, then closes the progress and the dialog.
            val settings = JanusSettingsFragment()
            (home as FragmentActivity).supportFragmentManager.beginTransaction().add(settings, "settings").commitNow()
            val cached = File(app.cacheDir, "event-content.bin").apply { writeText("cached") }
            // Unlike the other dialogs, this one is shown, because the test later expects it to be
            // dismissed.
            val ask = AlertDialog.Builder(home).create().apply { show() }
            ClickHandler(settings, 9).onClick(ask, DialogInterface.BUTTON_POSITIVE)
            // Checked right after the click, before the looper runs, while the removal is still in
            // progress.
            assertTrue(settings.progressDialog.isShowing)
            waitFor { !ask.isShowing }
            assertFalse(cached.exists())
            assertFalse(settings.progressDialog.isShowing || ask.isShowing)
        } finally {
            server.stop(0)
        }
    }
}
