package com.velnevio.mydefaultpname.home

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivityTest.Companion.waitFor
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings.LeadSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** the exhibitor's home shows the event's lead menu; its buttons open the lead list, the scanner's licence gate, the instructions and the lead settings. */
@RunWith(RobolectricTestRunner::class)
class LeadMenuFromHomeTest {
    @Test
    fun leadMenuOnTheHomeOpensTheLeadScreens() {
        val (server, home) = BrickWallStart.open("ravi.okafor", "booth41")
        try {
            val menu = home.findViewById<View>(R.id.tertiary_menu_icons)
            assertEquals(View.VISIBLE, home.findViewById<View>(R.id.tertiary_menu).visibility)
            menu.findViewWithTag<View>(3).performClick()
            assertEquals(LeadListActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
            menu.findViewWithTag<View>(9).performClick()
            assertEquals(LeadSettingsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

            menu.findViewWithTag<View>(0).performClick()
            val instructions = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("Scan a badge to capture a lead.", instructions.findViewById<TextView>(android.R.id.message)!!.text.toString())
            instructions.dismiss()

            shadowOf(home.application).grantPermissions(android.Manifest.permission.CAMERA)
            menu.findViewWithTag<View>(7).performClick()
            waitFor { ShadowDialog.getLatestDialog() !== instructions }
            val licence = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("This device has no lead retrieval licence.", licence.findViewById<TextView>(android.R.id.message)!!.text.toString())
            licence.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        } finally {
            server.stop(0)
        }
    }
}
