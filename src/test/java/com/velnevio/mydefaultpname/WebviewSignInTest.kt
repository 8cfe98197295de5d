/*
 * Signs in through WebviewActivity.signInWithAid and checks three results: the account details in
 * EventScribeApplication, the stored app record for event 3101 marked logged in, and exactly one
 * unique work named AccountUpdater.
 */
package com.velnevio.mydefaultpname

import androidx.work.WorkManager
import com.velnevio.mydefaultpname.login.SignInStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The web screen signs in with the account id a page handed over (FragmentAsyncTask 4). */
@RunWith(RobolectricTestRunner::class)
class WebviewSignInTest {
    @get:Rule
    val standIn = SignInStandIn("3101")

    @Test
    fun accountIdSignsInAndQueuesTheAccountUpdate() {
        val activity = Robolectric.buildActivity(WebviewActivity::class.java).setup().get()
        activity.signInWithAid("9002")
        // Runs what is queued on the main looper so the assertions see the sign-in's effects.
        ShadowLooper.idleMainLooper()
        assertEquals("Okafor", EventScribeApplication.getAccountDetails().accountLastName)
        assertTrue(SignInStandIn.storedApp("3101")!!.loggedIn)
        // getWorkInfosForUniqueWork lists every request under that name, so a size of 1 means it
        // was queued exactly once.
        val updates = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("AccountUpdater").get()
        assertEquals(1, updates.size)
    }
}
