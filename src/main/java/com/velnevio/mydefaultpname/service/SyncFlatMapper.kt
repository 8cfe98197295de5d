package com.velnevio.mydefaultpname.service

import io.getstream.chat.android.client.ChatClient
import com.velnevio.mydefaultpname.json.model.ChatAccessTokenResponse
import com.velnevio.mydefaultpname.repository.ChatTokenLoader
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Kind 0: with the chat user details of the account, makes the chat client from the event's chat
 * settings (their API key), then gets the account's chat token with [eventToken].
 */
class SyncFlatMapper(val kind: Int, val service: RetrieveEventInfoRxWorkService, val eventToken: String?) :
    Function<Any, Single<ChatAccessTokenResponse>> {
    override fun apply(t: Any): Single<ChatAccessTokenResponse> {
        val details = t as ChatAccessTokenResponse
        ChatClient.init(details.apiKey!!)
        return ChatTokenLoader.loadChatToken(service.conference!!.eventId, eventToken!!)
    }
}
