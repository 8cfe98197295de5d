/*
 * Fetches a chat token for an event token, hands it on through ChatTokenConsumer type 0, logs
 * every failed attempt, and retries up to three times one second apart.
 */
package com.velnevio.mydefaultpname.repository

import com.velnevio.mydefaultpname.json.model.ChatAccessTokenResponse
import io.reactivex.rxjava3.core.Single
import kotlin.jvm.internal.Ref
import network.ApiClient

object ChatTokenLoader {
    @JvmStatic
    fun loadChatToken(eventId: String, eventToken: String): Single<ChatAccessTokenResponse> {
        val retry = Ref.IntRef()

        return ApiClient.getApiService().getChatToken(eventToken)
            .doOnSuccess(ChatTokenConsumer(eventId, 0))
            .doOnError(EventTokenConsumer.errorLogger)
            .retryWhen(RetryFlatMapFunction(retry, 0))
    }
}
