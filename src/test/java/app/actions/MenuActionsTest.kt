package app.actions

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import app.dialogs.ClickHandler
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.booths.BoothSearchActivity
import com.velnevio.mydefaultpname.home.BrickWallStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The menu actions (MenuClickListener) and dialog buttons (ClickHandler) run from the home the program opens. */
@RunWith(RobolectricTestRunner::class)
class MenuActionsTest {

    @Test
    fun menuActionsAndDialogButtonsOpenTheirScreens() {
        val (server, home) = BrickWallStart.open()
        try {
            // The home's "Settings" menu button (action 9) opens the settings; from the
            // tertiary (lead) menu the same action opens the lead settings; action 0 does nothing.
            home.findViewById<LinearLayout>(R.id.secondary_menu_icons).getChildAt(0).performClick()
            assertEquals("SettingsActivity", shadowOf(home).nextStartedActivity.component!!.shortClassName.substringAfterLast('.'))
            val tertiary = LinearLayout(home).apply { id = R.id.tertiary_menu_icons }
            val icon = View(home).also { tertiary.addView(it) }
            MenuClickListener(9).onClick(icon)
            assertEquals("LeadSettingsActivity", shadowOf(home).nextStartedActivity.component!!.shortClassName.substringAfterLast('.'))
            MenuClickListener(0).onClick(icon)
            assertNull(shadowOf(home).nextStartedActivity)

            // The rate button opens the app's store page.
            val dialog = AlertDialog.Builder(home).create()
            ClickHandler(home, 7).onClick(dialog, 0)
            assertEquals("market://details?id=${home.packageName}", shadowOf(home).nextStartedActivity.dataString)

            // The permission dialog's settings button opens the app's details in the device settings.
            val meeting = Robolectric.buildActivity(com.velnevio.mydefaultpname.meeting.MeetingActivity::class.java).setup().get()
            ClickHandler(app.common.ActionHost(0, null, meeting), 10).onClick(dialog, 0)
            val details = shadowOf(meeting).nextStartedActivity
            assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS" to "package:${home.packageName}", details.action to details.dataString)

            // The profile photo dialog: item 0 removes the photo, another picks one with the square cropper.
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

    /** The button of [screen] that reads [title]. */
    private fun action(screen: Activity, title: String): Button {
        fun buttons(view: View): List<Button> = (if (view is Button) listOf(view) else emptyList()) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) } else emptyList()
        return buttons(screen.window.decorView).first { it.text.toString() == title }
    }

    /**
     * The item screens' buttons, reached from the home: the presenter's Add Contact asks for the
     * contacts and opens the new-contact screen, its star reads the new state (as the poster
     * speaker's does), its speaker-ready scan opens the scanner for the configured role; the
     * booth's categories are its keywords.
     */
    @Test
    fun itemScreenButtonsRunTheirActions() {
        val (server, home) = BrickWallStart.open()
        val account = EventScribeApplication.getAccountDetails()
        val role = account.role
        try {
            val presenter = BrickWallStart.next(ProgramStart.fromSearch(home, "Haddad") { it.title == "Speakers" })
            action(presenter, "Add Contact").performClick()
            val asked = shadowOf(presenter).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS), asked.requestedPermissions.toList())
            presenter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
            val contact = shadowOf(presenter).nextStartedActivity
            assertEquals(ContactsContract.Intents.Insert.ACTION to "Samir Haddad", contact.action to contact.getStringExtra(ContactsContract.Intents.Insert.NAME))

            val star = action(presenter, "Add to Favorites")
            star.performClick()
            assertEquals("Remove from Favorites", star.text.toString())

            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
            action(presenter, "Speaker Ready Scan").performClick()
            assertEquals(presenter.getString(R.string.feature_unavailable_for_person), ShadowToast.getTextOfLatestToast())
            account.role = "Speaker"
            action(presenter, "Speaker Ready Scan").performClick()
            val scanner = shadowOf(presenter).nextStartedActivity
            assertEquals("SimpleScannerActivity" to "501", scanner.component!!.shortClassName.substringAfterLast('.') to scanner.getStringExtra("presenterId"))

            val speaker = BrickWallStart.next(ProgramStart.fromSearch(home, "Berg") { it.title == "Poster Presenters" })
            action(speaker, "Add to Favorites").performClick()
            assertEquals(listOf("Remove from Favorites"), listOf(action(speaker, "Remove from Favorites").text.toString()))

            val sponsors = ProgramStart.tapThrough(home, "Exhibit Hall", 1) as BoothSearchActivity
            sponsors.list.performItemClick(null, 1, 1)
            action(BrickWallStart.next(sponsors), "Categories").performClick()
            assertEquals(listOf("objectives", "cameras"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).items.map { it.toString() })
        } finally {
            account.role = role
            server.stop(0)
        }
    }
}
