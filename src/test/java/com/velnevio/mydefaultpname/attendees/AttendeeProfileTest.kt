package com.velnevio.mydefaultpname.attendees

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import com.canhub.cropper.CropImage
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.home.BrickWallActivity
import com.velnevio.mydefaultpname.home.BrickWallStart
import database.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/** The attendee profile the first-run routing opens for an attendee whose profile may be shared. */
@RunWith(RobolectricTestRunner::class)
class AttendeeProfileTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun stored() = DatabaseHelper.getInstance(app).daoFor(AccountDetails::class.java).queryForAll().single()

    @Test
    fun photoFromTheCropperThenShareOrDecline() {
        val (server, home) = BrickWallStart.open()
        try {
            // The stand-in's attendee allows sharing (AccountShareFlag 1) and the event has app users:
            // until the profile is entered, the app started again opens it.
            DatabaseHelper.getInstance(app).daoFor(AccountDetails::class.java).update(stored().apply { setShareProfileEntered(false) })
            EventScribeApplication.clearSession()
            val profile = BrickWallStart.next(ProgramStart.launch()) as AttendeeProfileActivity

            // Gallery (or camera) opens the photo dialog; its second item starts the square cropper.
            profile.findViewById<View>(R.id.attendee_profile_gallery).performClick()
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
            val crop = shadowOf(profile).nextStartedActivityForResult
            assertEquals("CropImageActivity" to 203, crop.intent.component!!.className.substringAfterLast('.') to crop.requestCode)
            val cropped = File.createTempFile("crop", ".jpg").apply { writeText("square jpeg") }
            val result = CropImage.ActivityResult(null, Uri.fromFile(cropped), null, floatArrayOf(), Rect(), 0, Rect(), 1)
            shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
            assertEquals("square jpeg", profile.photoFile.readText())

            // Sharing stores the answer and goes on to the event's home.
            profile.findViewById<View>(R.id.attendee_profile_share).performClick()
            assertEquals(true to "1", stored().let { it.isShareProfileEntered to it.accountShareFlag })
            assertEquals(BrickWallActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
            assertTrue(profile.isFinishing)

            // Edited from the home, declining a shared profile asks first, then keeps it private and stays.
            shadowOf(home).clearNextStartedActivities()
            val edit = Robolectric.buildActivity(AttendeeProfileActivity::class.java,
                Intent(home, AttendeeProfileActivity::class.java).putExtra("editProfile", true)).setup().get()
            edit.findViewById<View>(R.id.attendee_profile_cancel).performClick()
            assertEquals("1", stored().accountShareFlag)
            ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals("0", stored().accountShareFlag)
            assertNull(shadowOf(edit).nextStartedActivity)
        } finally {
            server.stop(0)
        }
    }
}
