/*
 * Signs in, then stops the server at once, since only the signed-in state it leaves behind is
 * used. It then calls AppCallbacks.onSignOut on a FragmentActivity. The test checks that
 * loadedEventID and loadedClientID read back as "-1", that the account details are null, that the
 * activity is finishing and that the application started JanusLoadActivity.
 */
package app.posters

import androidx.fragment.app.FragmentActivity
import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.ProgramStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Signing out ends the session and opens the event load screen. */
@RunWith(RobolectricTestRunner::class)
class AppCallbacksSignOutTest {

    @Test
    fun signOutClearsTheSessionAndOpensTheEventLoader() {
        ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101").stop(0)
        // Confirms the sign-in took effect, so the null checked later comes from onSignOut.
        assertEquals("9001", EventScribeApplication.getAccountDetails().accountID)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppCallbacks().onSignOut(activity)
        assertEquals("-1", l_2.r("loadedEventID"))
        assertEquals("-1", l_2.r("loadedClientID"))
        assertNull(EventScribeApplication.getAccountDetails())
        assertTrue(activity.isFinishing)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.velnevio.mydefaultpname.janus.JanusLoadActivity", next.component!!.className)
    }
}
