/*
 * Feeds ChatTokenConsumer the two answers the banner screen can get. A failure must leave unique
 * work named EventAccessTokenWorkService queued until its constraints are met, and that work must
 * then succeed. A token response must connect the signed-in account to the chat client. setUp
 * installs a test WorkManager before signing in and building BannerActivity, so any work queued
 * during the test goes to it.
 */
package app.runtime

import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.sun.net.httpserver.HttpServer
import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.mydefaultpname.BannerActivity
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.json.model.ChatAccessTokenResponse
import io.getstream.chat.android.client.ChatClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** What the banner screen does with its chat-token answer. */
@RunWith(RobolectricTestRunner::class)
class ChatTokenConsumerTest {
    private lateinit var server: HttpServer
    private lateinit var banner: BannerActivity

    @Before
    fun setUp() {
        // This runs first so the test driver used below controls the constraints of this
        // WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
        server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
        banner = Robolectric.buildActivity(BannerActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun failedRequestIsRetriedByTheTokenWork() {
        ChatTokenConsumer(banner, 0).accept(RuntimeException("offline"))
        val wm = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        // single() also checks that exactly one request exists under the unique name.
        val queued = wm.getWorkInfosForUniqueWork("EventAccessTokenWorkService").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, queued.state)
        // It waits for a connected network; the device gets one.
        WorkManagerTestInitHelper.getTestDriver(RuntimeEnvironment.getApplication())!!.setAllConstraintsMet(queued.id)
        // Polls up to 200 times at 50 ms each, about ten seconds. It stops at any finished state,
        // so a failure shows up as the wrong state rather than a timeout.
        var state: WorkInfo.State? = null
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            // singleOrNull keeps the loop going while no record is found.
            state = wm.getWorkInfosForUniqueWork("EventAccessTokenWorkService").get().singleOrNull()?.state
            if (state != null && state.isFinished) break
            Thread.sleep(50)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
        // After the work succeeds, the streamChats3101 entry reads "1".
        assertEquals("1", l_2.r("streamChats3101"))
    }

    @Test
    fun receivedTokenConnectsTheAccountToChat() {
        if (!ChatClient.isInitialized) ChatClient.init("event-chat")
        // Disconnecting first means a user left connected by another test cannot satisfy the wait.
        ChatClient.instance().disconnect().execute()
        ChatTokenConsumer(banner, 1).accept(ChatAccessTokenResponse())
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (ChatClient.instance().currentUser != null) break
            Thread.sleep(50)
        }
        // 9001 is the account ID from the sign-in in setUp.
        assertEquals("9001", ChatClient.instance().currentUser?.id)
    }
}
