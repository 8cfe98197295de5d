package app.settings

import android.view.View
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

/** Confirming "sign out" in the settings signs out through LogoutPopupActivity (D1-35). */
@RunWith(RobolectricTestRunner::class)
class SettingsDialogClickListenerTest {

    @Test
    fun signOutFromSettingsOpensTheEventLoader() {
        ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101").stop(0)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.settings_sign_out).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val popup = shadowOf(settings).nextStartedActivity
        assertEquals(LogoutPopupActivity::class.java.name, popup.component!!.className)
        assertEquals("3101", popup.getStringExtra("eventId"))
        val logout = Robolectric.buildActivity(LogoutPopupActivity::class.java, popup).create().get()
        assertEquals("-1", l_2.r("loadedEventID"))
        assertNull(EventScribeApplication.getAccountDetails())
        assertEquals("com.velnevio.mydefaultpname.janus.JanusLoadActivity",
            shadowOf(logout).nextStartedActivity.component!!.className)
    }
}
