package com.velnevio.mydefaultpname.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import events.ChatTokenReceivedEvent
import events.EventTokenReceivedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient
import java.security.MessageDigest

/**
 * Fetches the event token of an account (inputs "eventId", "accountId") and with it the chat
 * token, once a network is available; each token is posted on the event bus. Enqueued as unique
 * work "EventAccessTokenWorkService" when the banner screen's chat-token request failed.
 */
class EventAccessTokenWorkService(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val eventId = inputData.getString("eventId") ?: return@withContext Result.failure()
        val accountId = inputData.getString("accountId") ?: return@withContext Result.failure()
        try {
            val api = ApiClient.getApiService()
            val eventToken = api.getEventToken(eventId, accountId, hash("$eventId-$accountId-SALT_PLACEHOLDER"))
                .blockingGet().token ?: return@withContext Result.retry()
            dr.e_2.c().f(EventTokenReceivedEvent(eventToken))
            val chatToken = api.getChatToken(eventToken).blockingGet().accessToken
            if (chatToken != null) {
                com.twitter.sdk.android.tweetui.l_2.G("streamChats$eventId", "1")
                com.twitter.sdk.android.tweetui.l_2.G("streamChatToken$eventId", chatToken)
                dr.e_2.c().f(ChatTokenReceivedEvent(chatToken))
            }
            Result.success()
        } catch (e: Exception) {
            Result.retry()
        }
    }

    private fun hash(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
