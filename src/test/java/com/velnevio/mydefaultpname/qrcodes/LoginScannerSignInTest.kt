package com.velnevio.mydefaultpname.qrcodes

import android.content.Intent
import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.login.SignInStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/** A scanned login code is posted to the event's launchpad (FragmentAsyncTask 2). */
@RunWith(RobolectricTestRunner::class)
class LoginScannerSignInTest {
    @get:Rule
    val standIn = SignInStandIn("3101")

    private fun scan(code: String): LoginScannerActivity {
        val activity = Robolectric.buildActivity(LoginScannerActivity::class.java,
            Intent().putExtra("showPoster", false)).setup().get()
        activity.onCodeScanned(code)
        // Without this idle, work that onCodeScanned posts to the main thread would not have run,
        // and the assertions would see the state from before sign-in.
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun scannedAccountCodeSignsInAndStartsTheDownload() {
        val activity = scan("qr=MEC-9001-7QX")
        assertEquals("9001", EventScribeApplication.getAccountDetails().accountID)
        assertTrue(SignInStandIn.storedApp("3101")!!.loggedIn)
        // The key is "showPoster" plus the event id. The activity was started with showPoster
        // false, so the read must give false even though its default is true.
        assertFalse(l_2.p().getBoolean("showPoster3101", true))
        assertEquals(activity.getString(R.string.downloading_event_data), shadowOf(activity.progressDialog).message)
    }

    @Test
    fun codeWithWrongPasswordShowsTheLaunchpadsRefusal() {
        scan("username=ada.lindqvist&password=wrong")
        assertEquals("The username or password you entered is incorrect.",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertFalse(SignInStandIn.storedApp("3101")!!.loggedIn)
    }
}
