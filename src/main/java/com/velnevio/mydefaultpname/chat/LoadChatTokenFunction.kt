/*
 * An Rx step that takes the event token response from upstream and switches the stream to the chat
 * token request for the conference's event.
 */
package com.velnevio.mydefaultpname.chat

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.json.model.EventTokenResponse
import com.velnevio.mydefaultpname.repository.ChatTokenLoader
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/** With the conference's event token (an EventTokenResponse), requests its chat token through [loader]. */
class LoadChatTokenFunction(
    val loader: ChatTokenLoader,
    val conference: Conference,
    @Suppress("unused") val kind: Int
) : Function<Any, SingleSource<Any>> {
    /**
     * The input must be an EventTokenResponse with a non-null token, or the cast or !! throws and
     * the stream errors.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): SingleSource<Any> =
        loader.loadChatToken(conference.eventId, (t as EventTokenResponse).token!!) as SingleSource<Any>
}
