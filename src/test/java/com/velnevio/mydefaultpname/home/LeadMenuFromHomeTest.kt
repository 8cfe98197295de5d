/*
 * Runs the full program start with an exhibitor's credentials and checks the lead menu shown on
 * the brick-wall home. Each test opens the home through BrickWallStart.open and stops the server
 * in finally. The menu's buttons are found by integer tags: 3 opens the lead list, 9 the lead
 * settings, 0 the instructions and 7 the licence gate. The second test follows the path home, lead
 * list, lead profile, engagement page, then repeats the last step with no network.
 */
package com.velnevio.mydefaultpname.home

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivityTest
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.LeadProfileActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivityTest.Companion.waitFor
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings.LeadSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The exhibitor's home shows the event's lead menu; its buttons open the lead list, the scanner's licence gate, the instructions and the lead settings. */
@RunWith(RobolectricTestRunner::class)
class LeadMenuFromHomeTest {
    @Test
    fun leadMenuOnTheHomeOpensTheLeadScreens() {
        val (server, home) = BrickWallStart.open("ravi.okafor", "booth41")
        try {
            val menu = home.findViewById<View>(R.id.tertiary_menu_icons)
            assertEquals(View.VISIBLE, home.findViewById<View>(R.id.tertiary_menu).visibility)
            // The tags are Ints, so the boxed value 3 must equal the view's tag.
            menu.findViewWithTag<View>(3).performClick()
            assertEquals(LeadListActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
            menu.findViewWithTag<View>(9).performClick()
            assertEquals(LeadSettingsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

            // The instructions dialog is kept and dismissed so that the later wait can tell the
            // licence dialog apart from it by identity.
            menu.findViewWithTag<View>(0).performClick()
            val instructions = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("Scan a badge to capture a lead.", instructions.findViewById<TextView>(android.R.id.message)!!.text.toString())
            instructions.dismiss()

            // The camera permission is granted before tapping tag 7. After that, the licence
            // dialog is what appears.
            shadowOf(home.application).grantPermissions(android.Manifest.permission.CAMERA)
            menu.findViewWithTag<View>(7).performClick()
            // The licence dialog may appear only after a later main-thread pass, so the test waits
            // until the latest dialog is no longer the instructions.
            waitFor { ShadowDialog.getLatestDialog() !== instructions }
            val licence = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("This device has no lead retrieval licence.", licence.findViewById<TextView>(android.R.id.message)!!.text.toString())
            licence.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        } finally {
            server.stop(0)
        }
    }

    /** From the home's lead list, a lead's profile menu opens the lead's engagement page (served by the stand-in); offline it shows the network alert. */
    @Test
    fun leadProfileMenuOpensTheEngagementPage() {
        val (server, home) = BrickWallStart.open("ravi.okafor", "booth41")
        try {
            // The device's id, which the lead list download sends (Robolectric's device has none).
            android.provider.Settings.Secure.putString(home.contentResolver, "android_id", "a1b2c3d4e5f60718")
            home.findViewById<View>(R.id.tertiary_menu_icons).findViewWithTag<View>(3).performClick()
            // The intent recorded for the tag 3 click starts the list. The list then downloads its
            // leads, sending the device id set above.
            val list = org.robolectric.Robolectric.buildActivity(LeadListActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            waitFor { list.viewModel.leadArrayList.value?.successData != null }
            // The row tap starts the profile for a result, so its intent is read from
            // nextStartedActivityForResult.
            LeadListActivityTest.tapRow(list, 1)
            val profile = org.robolectric.Robolectric.buildActivity(LeadProfileActivity::class.java,
                shadowOf(list).nextStartedActivityForResult.intent).setup().get()
            waitFor { profile.viewModel.profileData.value?.data != null }
            val menu = profile.findViewById<View>(R.id.tertiary_menu_icons)
            menu.findViewWithTag<View>(2).performClick()
            val url = shadowOf(profile).nextStartedActivity.getStringExtra("webviewUrl")!!
            // The URL is passed through ServerRedirect.redirect and fetched for real. The page's
            // heading must name the lead.
            val page = java.net.URL(com.velnevio.mydefaultpname.ServerRedirect.redirect(url)).readText()
            assertTrue(page, page.contains("<h1>Mei Tanaka</h1>"))
            // Clearing the active network makes the next tap show the network alert instead of
            // opening the page.
            shadowOf(profile.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
            menu.findViewWithTag<View>(2).performClick()
            val alert = ShadowDialog.getLatestDialog()!!.findViewById<TextView>(android.R.id.message).text.toString()
            assertEquals(profile.getString(R.string.lead_engagement_error_string), alert)
        } finally {
            server.stop(0)
        }
    }
}
