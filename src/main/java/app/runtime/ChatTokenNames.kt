package app.runtime

import android.app.Application
import com.velnevio.mydefaultpname.chat.ChatSupport
import com.velnevio.mydefaultpname.conference.Conference
import io.getstream.chat.android.models.User

/**
 * Connects the signed-in account of [conference] to chat with the chat token stored for the
 * event (preference "streamChatToken<eventId>"); nothing happens without an account or token.
 */
fun ChatSupport.connect(app: Application, conference: Conference?) {
    val account = conference?.account ?: return
    val token = com.twitter.sdk.android.tweetui.l_2.r("streamChatToken" + conference.eventId)
    if (token == null || token == "-1" || account.accountID == null) return
    val user = User(id = account.accountID)
    getClient().connectUser(user, token).enqueue()
}
