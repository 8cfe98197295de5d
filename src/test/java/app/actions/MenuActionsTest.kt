package app.actions

import android.app.AlertDialog
import android.view.View
import android.widget.LinearLayout
import app.dialogs.ClickHandler
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity
import com.velnevio.mydefaultpname.home.BrickWallStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The menu actions (MenuClickListener) and dialog buttons (ClickHandler) run from the home the program opens. */
@RunWith(RobolectricTestRunner::class)
class MenuActionsTest {

    @Test
    fun menuActionsAndDialogButtonsOpenTheirScreens() {
        val (server, home) = BrickWallStart.open()
        try {
            // C-12: the home's "Settings" menu button (action 9) opens the settings; from the
            // tertiary (lead) menu the same action opens the lead settings; action 0 does nothing.
            home.findViewById<LinearLayout>(R.id.secondary_menu_icons).getChildAt(0).performClick()
            assertEquals("SettingsActivity", shadowOf(home).nextStartedActivity.component!!.shortClassName.substringAfterLast('.'))
            val tertiary = LinearLayout(home).apply { id = R.id.tertiary_menu_icons }
            val icon = View(home).also { tertiary.addView(it) }
            MenuClickListener(9).onClick(icon)
            assertEquals("LeadSettingsActivity", shadowOf(home).nextStartedActivity.component!!.shortClassName.substringAfterLast('.'))
            MenuClickListener(0).onClick(icon)
            assertNull(shadowOf(home).nextStartedActivity)

            // C-47: the rate button opens the app's store page.
            val dialog = AlertDialog.Builder(home).create()
            ClickHandler(home, 7).onClick(dialog, 0)
            assertEquals("market://details?id=${home.packageName}", shadowOf(home).nextStartedActivity.dataString)

            // C-47: the permission dialog's settings button opens the app's details in the device settings.
            val meeting = Robolectric.buildActivity(com.velnevio.mydefaultpname.meeting.MeetingActivity::class.java).setup().get()
            ClickHandler(app.common.ActionHost(0, null, meeting), 10).onClick(dialog, 0)
            val details = shadowOf(meeting).nextStartedActivity
            assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS" to "package:${home.packageName}", details.action to details.dataString)

            // C-45: the profile photo dialog: item 0 removes the photo, another picks one with the square cropper.
            val profile = Robolectric.buildActivity(AttendeeProfileActivity::class.java).setup().get()
            profile.photoFile.writeText("jpeg")
            ClickHandler(profile, 0).onClick(dialog, 0)
            assertFalse(profile.photoFile.exists())
            ClickHandler(profile, 0).onClick(dialog, 1)
            val crop = shadowOf(profile).nextStartedActivityForResult
            assertEquals("CropImageActivity" to 203, crop.intent.component!!.className.substringAfterLast('.') to crop.requestCode)
        } finally {
            server.stop(0)
        }
    }
}
