/*
 * Runs l_2 runnables of kinds 28, 15 and 29 directly against a SignInController built over a
 * set-up WebviewActivity, with a rule prepared for event "3101". A successful login is checked to
 * store the account, mark the event's app logged in and leave a non-cancelable progress dialog.
 * The scheduled event download is checked to end when no network is active. A failed login is
 * checked to show its message in an alert and put the retry listener back on the action button.
 */
package androidx.work

import android.view.View
import app.support.AppHelpers
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.WebviewActivity
import com.velnevio.mydefaultpname.account.AccountResponseHandler
import com.velnevio.mydefaultpname.account.LoginMessage
import com.velnevio.mydefaultpname.account.LoginResult
import com.velnevio.mydefaultpname.actionbar.fragments.ProgressDialogFragment
import com.velnevio.mydefaultpname.login.SignInStandIn
import okhttp3.FormBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import signin.SignInController

/** The sign-in screen's completion runnables (l_2 kind 28 and the else branch), run as the hub runs them. */
@RunWith(RobolectricTestRunner::class)
class SignInCompletionTest {
    /**
     * The rule is prepared for event "3101" around each test, and storedApp later reads the
     * event's app through it.
     */
    @get:Rule
    val standIn = SignInStandIn("3101")
    private lateinit var controller: SignInController

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(WebviewActivity::class.java).setup().get()
        // Each test gets a fresh activity and a controller built over it with the activity's app
        // info.
        controller = SignInController(activity, activity.getAppInfo())
    }

    @Test
    fun completeLoginSignsInAndShowsTheDownload() {
        // The reply handler receives the launchpad's answer to a form with aid 9001, event 3101
        // and client 77. Its account details become the login result.
        val reply = AccountResponseHandler(controller.activity, controller.conference)
        AppHelpers.postForm(controller.appInfo.launchpadUrl, FormBody.Builder().add("aid", "9001")
            .add("eventID", "3101").add("clientID", "77").build(), reply)
        l_2(28, LoginResult(reply.accountDetails), controller).run()
        // Work that kind 28 posts to the main thread runs here, before the assertions read its
        // effects.
        ShadowLooper.idleMainLooper()
        assertEquals("9001", EventScribeApplication.getAccountDetails().accountID)
        assertTrue(SignInStandIn.storedApp("3101")!!.loggedIn)
        // The progress dialog is looked up by its "dialog" tag. It must not be cancelable while
        // the download runs.
        val dialog = (controller.activity as WebviewActivity).supportFragmentManager.findFragmentByTag("dialog") as ProgressDialogFragment
        assertFalse(dialog.isCancelable)
    }

    /** The event download that sign-in schedules (kind 15) ends when the device is offline. */
    @Test
    fun eventDownloadEndsWhileOffline() {
        val app = controller.activity.application
        // A null active network leaves the device offline for the download.
        shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // The download runs on its own thread, with a wait of at most 10 seconds. The test passes
        // only if the thread has finished by then.
        val download = Thread(l_2(15, app, "3101")).apply { start(); join(10_000) }
        assertFalse(download.isAlive)
    }

    @Test
    fun failedLoginShowsTheMessageAndRearmsTheButton() {
        val retry = View.OnClickListener { }
        // Button and listener are set before kind 29 runs, so the assertion can see that the same
        // listener was attached again.
        controller.actionButton = View(controller.activity)
        controller.actionClickListener = retry
        l_2(29, LoginMessage("Login Error", "The username or password you entered is incorrect."), controller).run()
        ShadowLooper.idleMainLooper()
        // The message comes from the latest alert dialog shown.
        assertEquals("The username or password you entered is incorrect.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertSame(retry, shadowOf(controller.actionButton).onClickListener)
    }
}
