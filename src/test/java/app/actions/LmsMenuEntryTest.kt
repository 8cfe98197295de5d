/*
 * Checks that one LMS menu item opens the LMS sign-in screen on its first click and the LMS home
 * on a later click, once lmsUserId and lmsLastLogin have been given values. A server started by
 * signInAtStandIn backs the run and is stopped at the end.
 */
package app.actions

import android.view.View
import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.login.LmsLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The LMS menu item (key "127"): signed in and fresh opens the LMS home, otherwise its sign-in. */
@RunWith(RobolectricTestRunner::class)
class LmsMenuEntryTest {

    @Test
    fun lmsItemOpensSignInUntilSignedInThenHome() {
        val server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
        try {
            val app = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
            val item = ClickDispatcher(PresentationDataCompanion(app, "127", null, null), 4)
            item.onClick(View(app))
            // Robolectric's nextStartedActivity hands back and removes the oldest recorded intent,
            // so the second check sees only the second click's launch.
            assertEquals(LmsLoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

            // The same item object is clicked again, and only these two values differ between the
            // clicks.
            l_2.G("lmsUserId", "501")
            l_2.F(System.currentTimeMillis(), "lmsLastLogin")
            item.onClick(View(app))
            assertEquals(LmsHomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        } finally {
            server.stop(0)
        }
    }
}
