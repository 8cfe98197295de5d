package com.velnevio.mydefaultpname.chat

import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.mydefaultpname.conference.Conference
import io.reactivex.rxjava3.functions.Function

/**
 * Marks chat as enabled for the conference's event once its chat token arrived (pref
 * streamChats<eventId> = "1") and passes the token on.
 */
class ChatConnectFunction(val conference: Conference) : Function<Any, Any> {
    override fun apply(token: Any): Any {
        l_2.G("streamChats" + conference.eventId, "1")
        return token
    }
}
