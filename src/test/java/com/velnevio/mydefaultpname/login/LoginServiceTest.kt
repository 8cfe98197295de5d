/*
 * Drives LoginService directly with an account ID and event 3101, then checks what a successful or
 * refused sign-in leaves on the device. The rule brings up the server without loading any
 * container. setUp stores a JanusAppData row for the event and registers this test object. signIn
 * then blocks on a queue until one success or error event arrives.
 */
package com.velnevio.mydefaultpname.login

import android.content.Intent
import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.janus.JanusMyAppsData
import com.velnevio.mydefaultpname.janus.apps.JanusAppData
import database.DatabaseHelper
import dr.e_2
import dr.k_2
import events.LoginErrorEvent
import org.greenrobot.eventbus.ThreadMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import status.LoginSuccessEvent
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Signing in by account id in the background (LoginService), as the Janus QR scanner starts it. */
@RunWith(RobolectricTestRunner::class)
class LoginServiceTest {
    @get:Rule
    val standIn = SignInStandIn(null)
    /**
     * Filled by onSuccess and onError as events reach them, and emptied by signIn's poll. Because
     * each test gets a fresh instance, the first event polled is the one that test's start command
     * produced.
     */
    private val events = LinkedBlockingQueue<Any>()

    @k_2(threadMode = ThreadMode.POSTING)
    fun onSuccess(event: LoginSuccessEvent) { events.add(event) }

    @k_2(threadMode = ThreadMode.POSTING)
    fun onError(event: LoginErrorEvent) { events.add(event) }

    @Before
    fun setUp() {
        // The event is in the Janus app list, but its container has not been loaded on this device.
        val app = JanusAppData()
        app.setAppEventID("3101")
        app.setEventId("3101")
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getDao(JanusAppData::class.java).create(app)
        e_2.c().register(this)
    }

    @After
    fun tearDown() {
        e_2.c().unregister(this)
    }

    private fun signIn(accountId: String): Any? {
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginService::class.java)
            .putExtra("accountIdExtra", accountId).putExtra("eventIdExtra", "3101")
            .putExtra("clientIdExtra", "77").putExtra("showPosterIdExtra", false)
        Robolectric.buildService(LoginService::class.java, intent).create().startCommand(0, 1)
        // Waits up to 20 seconds and returns null on timeout, so the type checks below fail
        // instead of hanging.
        return events.poll(20, TimeUnit.SECONDS)
    }

    @Test
    fun accountIdSignsInAfterLoadingTheContainer() {
        assertTrue(signIn("9001") is LoginSuccessEvent)
        assertTrue(SignInStandIn.storedApp("3101")!!.loggedIn)
        assertEquals("9001", EventScribeApplication.getAccountDetails().accountID)
        // The default of true makes this check fail if the key was never written, so it passes
        // only when showPoster3101 was stored as false, matching the false showPosterIdExtra.
        assertFalse(l_2.p().getBoolean("showPoster3101", true))
        val myApps = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getDao(JanusMyAppsData::class.java).queryForAll()
        assertEquals("3101", myApps.single().janusEventId)
    }

    @Test
    fun unknownAccountIdIsALoginError() {
        val event = signIn("4242")
        assertEquals("No account matches the details given.", (event as LoginErrorEvent).message)
        // A refused account ID leaves the event's stored entry signed out and saves no account
        // details.
        assertFalse(SignInStandIn.storedApp("3101")!!.loggedIn)
        assertNull(EventScribeApplication.getAccountDetails())
    }
}
