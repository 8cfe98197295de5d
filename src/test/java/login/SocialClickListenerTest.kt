package login

import android.app.Activity
import android.app.AlertDialog
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.sun.net.httpserver.HttpServer
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.ProgramStart
import labels.LabelHelper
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

/** The forgot-password send button asks the stand-in server to send the account (B-14). */
@RunWith(RobolectricTestRunner::class)
class SocialClickListenerTest {
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
    }

    @After
    fun tearDown() = server.stop(0)

    /** Types email and presses send; returns the screen once the request has been answered. */
    private fun send(email: String): Pair<Activity, SocialClickListener> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val field = EditText(activity).apply { setText(email) }
        val labels = LabelHelper(EventScribeApplication.getConfigInfo().labels)
        val send = SocialClickListener(activity, EventScribeApplication.getAppInfoInstance(), labels, field, "email")
        send.onClick(null)
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (activity.isFinishing || ShadowAlertDialog.getLatestAlertDialog() !== send.progressDialog) break
            Thread.sleep(50)
        }
        return activity to send
    }

    @Test
    fun knownEmailClosesTheScreenWithOk() {
        val (activity, send) = send("ada.lindqvist@mail.example")
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertFalse(send.progressDialog.isShowing)
    }

    @Test
    fun unknownEmailShowsTheForgotPasswordError() {
        val (activity, _) = send("nobody@mail.example")
        assertFalse(activity.isFinishing)
        val message = shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).message.toString()
        assertTrue(message, message.startsWith("No account was found for that"))
    }
}
