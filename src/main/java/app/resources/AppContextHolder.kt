package app.resources

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.User

/** Gives the chat screens the signed-in chat user. */
class AppContextHolder private constructor() {
    /** The connected chat user, or null when the chat client is not set up or nobody is connected. */
    fun getCurrentUser(): User? = if (ChatClient.isInitialized) ChatClient.instance().currentUser else null

    companion object {
        @JvmField
        val instance = AppContextHolder()
    }
}
