package com.velnevio.mydefaultpname.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.velnevio.mydefaultpname.repository.ChatTokenLoader
import com.velnevio.mydefaultpname.repository.EventTokenLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the event token of an account (inputs "eventId", "accountId") and with it the chat
 * token, once a network is available; the loaders post each token on the event bus and record
 * whether chat is on for the event. Enqueued as unique work "EventAccessTokenWorkService" when the
 * banner screen's chat-token request failed; a failed request is retried later.
 */
class EventAccessTokenWorkService(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    /** The event token loader its injector sets. */
    var eventTokenLoader: EventTokenLoader? = null

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val eventId = inputData.getString("eventId") ?: return@withContext Result.failure()
        val accountId = inputData.getString("accountId") ?: return@withContext Result.failure()
        try {
            val eventToken = EventTokenLoader.loadEventToken(eventId, accountId).blockingGet().token
                ?: return@withContext Result.retry()
            ChatTokenLoader.loadChatToken(eventId, eventToken).blockingGet()
            Result.success()
        } catch (e: Exception) {
            Result.retry()
        }
    }
}
