package login

import android.app.Activity
import android.app.AlertDialog
import android.widget.EditText
import android.view.View
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.login.ForgotPasswordActivity
import com.velnevio.mydefaultpname.login.LoginActivity
import com.sun.net.httpserver.HttpServer
import com.velnevio.mydefaultpname.ProgramStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/** The forgot-password send button asks the stand-in server to send the account. */
@RunWith(RobolectricTestRunner::class)
class SocialClickListenerTest {
    /**
     * This is set in setUp before every test, so tearDown can always stop it.
     */
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
    }

    @After
    fun tearDown() = server.stop(0)

    /** Types email and presses send; returns the screen once the request has been answered. */
    private fun send(email: String): Activity {
        // The forgot-password screen is reached through the login screen's link, and the screen is
        // built from the Intent the link started.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.login_forgot_password).performClick()
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        activity.findViewById<EditText>(R.id.forgot_password_email).setText(email)
        activity.findViewById<View>(R.id.forgot_password_send).performClick()
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            // Waiting ends when the screen finishes, when the latest dialog is anything other than
            // a ProgressDialog (including none), or after 200 tries 50 ms apart (about 10
            // seconds).
            if (activity.isFinishing || ShadowAlertDialog.getLatestAlertDialog() !is android.app.ProgressDialog) break
            Thread.sleep(50)
        }
        return activity
    }

    @Test
    fun knownEmailClosesTheScreenWithOk() {
        val activity = send("ada.lindqvist@mail.example")
        assertTrue(activity.isFinishing)
        // A known address must close the screen with RESULT_OK as its result.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun unknownEmailShowsTheForgotPasswordError() {
        val activity = send("nobody@mail.example")
        assertFalse(activity.isFinishing)
        val message = shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).message.toString()
        // The message is passed as the assertion text, so a failure shows the dialog's actual
        // message.
        assertTrue(message, message.startsWith("No account was found for that"))
    }
}
