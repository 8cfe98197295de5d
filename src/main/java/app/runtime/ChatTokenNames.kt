package app.runtime

import android.app.Application
import com.velnevio.mydefaultpname.chat.ChatSupport
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.repository.ChatTokenLoader
import com.velnevio.mydefaultpname.repository.EventTokenLoader
import io.getstream.chat.android.models.User
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Connects the signed-in account of [conference] to chat (the account id is the chat user id).
 * The chat token comes as the chat client's token provider gets it: the account's event token,
 * then with it the chat token. Nothing happens without an account; a failed token request is
 * logged by the loaders.
 */
fun ChatSupport.connect(app: Application, conference: Conference?) {
    val account = conference?.account ?: return
    val accountId = account.accountID ?: return
    val eventId = conference.eventId
    val name = listOfNotNull(account.accountFirstName, account.accountLastName).joinToString(" ").trim()
    EventTokenLoader.loadEventToken(eventId, accountId)
        .flatMap { ChatTokenLoader.loadChatToken(eventId, it.token!!) }
        .subscribeOn(Schedulers.io())
        .subscribe({ getClient().connectUser(User(id = accountId, name = name), it.accessToken!!).enqueue() }, { logging.DebugLogger.log() })
}
