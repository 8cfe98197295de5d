package androidx.activity

import app.tasks.TaskRunnable
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlainBackPressTest {
    class Screen : n_2()

    /** The back dispatcher's fallback (TaskRunnable kind 3) backs out of the screen; no back callback takes it. */
    @Test
    fun fallbackBackPressFinishesTheScreen() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        (screen as Any as? ComponentActivity)?.onBackPressedDispatcher?.addCallback { }
        TaskRunnable(screen, 3).run()
        assertTrue(screen.isFinishing)
    }
}
