package com.velnevio.mydefaultpname

import androidx.work.WorkManager
import com.sun.net.httpserver.HttpServer
import com.velnevio.mydefaultpname.login.SignInStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPausedAsyncTask

/** B-12: the web screen signs in with the account id a page handed over (FragmentAsyncTask 4). */
@RunWith(RobolectricTestRunner::class)
class WebviewSignInTest {
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        server = SignInStandIn.start("3101")
    }

    @After
    fun tearDown() {
        server.stop(0)
        ShadowPausedAsyncTask.reset()
    }

    @Test
    fun accountIdSignsInAndQueuesTheAccountUpdate() {
        val activity = Robolectric.buildActivity(WebviewActivity::class.java).setup().get()
        activity.signInWithAid("9002")
        ShadowLooper.idleMainLooper()
        assertEquals("Okafor", EventScribeApplication.getAccountDetails().accountLastName)
        assertTrue(SignInStandIn.storedApp("3101")!!.loggedIn)
        val updates = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("AccountUpdater").get()
        assertEquals(1, updates.size)
    }
}
