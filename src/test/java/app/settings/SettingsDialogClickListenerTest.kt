/*
 * Follows the sign-out path from start to finish: the settings screen's sign-out button, the
 * positive button of the dialog it opens, the LogoutPopupActivity started with the event ID, and
 * then the event loader. On the loader, entering the event code again leads to LoginActivity.
 * WorkManager is installed with a synchronous executor before sign-in, so work started along the
 * way runs inline. The server is stopped in finally.
 */
package app.settings

import android.view.View
import android.widget.TextView
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.login.LoginActivity
import database.DatabaseHelper
import com.velnevio.microscopy.R
import android.content.DialogInterface
import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.account.LogoutPopupActivity
import com.velnevio.mydefaultpname.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/** Confirming "sign out" in the settings signs out through LogoutPopupActivity, so the event asks for a sign-in again. */
@RunWith(RobolectricTestRunner::class)
class SettingsDialogClickListenerTest {

    @Test
    fun signOutFromSettingsOpensTheEventLoader() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(app,
            androidx.work.Configuration.Builder().setExecutor(androidx.work.testing.SynchronousExecutor()).build())
        val server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
        try {
            // Signed in, as the sign-in screen leaves the event's app entry.
            val apps = DatabaseHelper.getInstance(app).daoFor(AppInfo::class.java)
            // single() requires exactly one app row; loggedIn is set on it and written back before
            // the settings screen is built.
            apps.update(apps.queryForAll().single().apply { loggedIn = true })
            val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            settings.findViewById<View>(R.id.settings_sign_out).performClick()
            // getLatestAlertDialog returns the most recently shown dialog, here the one the
            // sign-out click opened.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Idling runs what the click posted to the main looper before the started intent is
            // read.
            ShadowLooper.idleMainLooper()
            val popup = shadowOf(settings).nextStartedActivity
            assertEquals(LogoutPopupActivity::class.java.name, popup.component!!.className)
            assertEquals("3101", popup.getStringExtra("eventId"))
            // Only create() runs, and the assertions that follow show the sign-out is complete by
            // then.
            val logout = Robolectric.buildActivity(LogoutPopupActivity::class.java, popup).create().get()
            assertEquals("-1", l_2.r("loadedEventID"))
            assertNull(EventScribeApplication.getAccountDetails())
            assertEquals("com.velnevio.mydefaultpname.janus.JanusLoadActivity",
                shadowOf(logout).nextStartedActivity.component!!.className)
            // Loading the event again on the loader asks for the sign-in.
            val loader = ProgramStart.launch()
            // After the sign-out, loading code 3101 again makes ProgramStart.next report the
            // sign-in screen.
            loader.findViewById<TextView>(R.id.janus_event_code).text = "3101"
            loader.findViewById<View>(R.id.janus_load_button).performClick()
            assertEquals(LoginActivity::class.java, ProgramStart.next(loader).javaClass)
        } finally {
            server.stop(0)
        }
    }
}
