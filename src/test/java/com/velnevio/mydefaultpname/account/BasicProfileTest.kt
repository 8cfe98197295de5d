/*
 * Reaches the first-run registration form the way routing does. The helper signs in against a
 * local server and clears the account's e-mail with the consent flag set. It writes the config's
 * eventCreateAccStyle and marks the event 3101 app record logged in. Then it asks
 * AppUtils.getNextActivityIntent which screen comes next, asserts that screen's class and builds
 * the activity from that very intent, so each test covers both routing and form. A null style
 * leads to BasicProfileActivity, and style "1" leads to DelegatedActivity, which uses the same
 * field ids.
 */
package com.velnevio.mydefaultpname.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import app.support.AppUtils
import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.SlideQualityActivity
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.activities.DelegatedActivity
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.settings.SettingsInfo
import database.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The first-run registration form, for a signed-in attendee whose account came without an e-mail. */
@RunWith(RobolectricTestRunner::class)
class BasicProfileTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches the DAO from the helper again instead of holding one.
     */
    private val accounts get() = DatabaseHelper.getInstance(app).daoFor(AccountDetails::class.java)

    /** Signs ada in (on the launchpad), drops her e-mail (consent given) and opens the screen the first-run routing names. */
    private fun <T : Activity> registration(type: Class<T>, createAccStyle: String?, test: (T) -> Unit) {
        val server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
        try {
            // Assumes exactly one stored account; single() throws if there are none or several.
            accounts.update(accounts.queryForAll().single().apply { accountEmail = ""; setGdprSigned(true) })
            val configs = DatabaseHelper.getInstance(app).daoFor(ConfigInfo::class.java)
            configs.update(configs.queryForAll().single().apply {
                // Written by reflection with isAccessible set, so the field's visibility does not
                // matter; these tests use null and "1".
                ConfigInfo::class.java.getDeclaredField("eventCreateAccStyle").apply { isAccessible = true }.set(this, createAccStyle)
            })
            val apps = DatabaseHelper.getInstance(app).daoFor(AppInfo::class.java)
            // Only the app record for event 3101 is marked logged in; queryForEq must find exactly
            // one.
            apps.update(apps.queryForEq("eventID", "3101").single().apply { setLoggedIn(true) })
            EventScribeApplication.clearSession()
            // A missing settings record falls back to a new SettingsInfo.
            val intent = AppUtils.getNextActivityIntent(app, EventScribeApplication.getAccountDetails(),
                EventScribeApplication.getSettings() ?: SettingsInfo(), false)
            // Routing must pick the screen the test expects before that screen is built.
            assertEquals(type.name, intent.component!!.className)
            test(Robolectric.buildActivity(type, intent).setup().get())
        } finally {
            server.stop(0)
        }
    }

    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun anEmptyFieldIsRefusedAndTheFilledFormIsStored() = registration(BasicProfileActivity::class.java, null) { profile ->
        assertEquals("Ada", profile.findViewById<EditText>(R.id.basic_profile_first_name).text.toString())
        profile.tap(R.id.basic_profile_save)
        // A save with the e-mail empty starts a popup activity whose title and message travel as
        // extras.
        val popup: Intent = shadowOf(profile).nextStartedActivity
        assertEquals("Data Entry Error" to "Required entry in Email field",
            popup.getStringExtra("popupTitle") to popup.getStringExtra("popupMessage"))
        // The refused save stores nothing and leaves the form open.
        assertEquals("" to false, accounts.queryForAll().single().accountEmail to profile.isFinishing)

        // The surrounding spaces are trimmed before storing, as the next assertion shows.
        profile.findViewById<EditText>(R.id.basic_profile_email).setText(" ada@lab.example ")
        profile.tap(R.id.basic_profile_save)
        assertEquals("ada@lab.example", accounts.queryForAll().single().accountEmail)
        assertTrue(profile.isFinishing)
        // A stored form finishes and moves on to SlideQualityActivity.
        assertEquals(SlideQualityActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
    }

    @Test
    fun theCreateAccountStyleShowsTheSameFormAndASkipIsRemembered() = registration(DelegatedActivity::class.java, "1") { form ->
        assertEquals("Lindqvist", form.findViewById<EditText>(R.id.basic_profile_last_name).text.toString())
        // Skipping finishes the form without any field being filled in.
        form.tap(R.id.basic_profile_skip)
        // The skip is read back through l_2.r under the key for event 3101 and must equal "1".
        assertEquals("1", l_2.r("skippedRegistration3101"))
        assertTrue(form.isFinishing)
        assertEquals(SlideQualityActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
    }
}
