/*
 * Signs in at the server started by ProgramStart, runs lead action 3 on a new BannerActivity, and
 * then polls until the chat client has a current user or 20 seconds pass. The disconnects before
 * and in finally keep one test's chat session from carrying into another, and finally stops the
 * server on every outcome.
 */
package com.velnevio.mydefaultpname

import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalAction
import io.getstream.chat.android.client.ChatClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Lead action 3 on the banner screen: the chat token is requested and the account joins chat. */
@RunWith(RobolectricTestRunner::class)
class BannerActivityTest {
    @Test
    fun chatTokenActionConnectsTheAccount() {
        val server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
        // The guard keeps a later test in the same process from initialising the client a second
        // time.
        if (!ChatClient.isInitialized) ChatClient.init("event-chat")
        ChatClient.instance().disconnect().execute()
        try {
            val banner = Robolectric.buildActivity(BannerActivity::class.java).setup().get()
            LeadRetrievalAction(banner, 3).run()
            val end = System.currentTimeMillis() + 20_000
            // Idling the main looper runs the callbacks posted to it, and the sleep gives
            // background connection work time between passes.
            while (ChatClient.instance().currentUser == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            assertEquals("9001", ChatClient.instance().currentUser?.id)
            assertEquals("1", l_2.r("streamChats3101"))
        } finally {
            ChatClient.instance().disconnect().execute()
            server.stop(0)
        }
    }
}
