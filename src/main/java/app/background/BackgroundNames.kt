package app.background

import androidx.work.impl.model.Preference
import androidx.work.impl.model.PreferenceDao
import app.common.PreferenceEntry
import chatrequest.UsersQuery
import chatresult.RecordingSuccess
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.User
import io.getstream.result.Result
import io.getstream.result.call.Call

/** The chat client's user queries, as the tasks here call them. */
internal val ChatClient.b: ChatUserQueries get() = ChatUserQueries(this)

internal class ChatUserQueries(private val client: ChatClient) {
    /** Queries the users matching the request's filter. */
    fun x(request: UsersQuery): UsersCall = UsersCall(client.queryUsers(request.filter, request.limit))
}

internal class UsersCall(private val call: Call<List<User>>) {
    /** Runs the query: a [RecordingSuccess] with the users, or the failed result. */
    fun execute(): Any = when (val result = call.execute()) {
        is Result.Success -> RecordingSuccess(result.value)
        is Result.Failure -> result
    }
}

/** Stores a work preference given as the app's entry. */
internal fun PreferenceDao.insertPreference(entry: PreferenceEntry) = insertPreference(Preference(entry.key, entry.value))
