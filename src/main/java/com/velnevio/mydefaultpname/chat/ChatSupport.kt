package com.velnevio.mydefaultpname.chat

import io.getstream.chat.android.client.ChatClient
import io.getstream.result.call.map

/** The app's entry to chat: the one chat client and the unread count last read from it. */
object ChatSupport {

    /** Total unread messages of the signed-in chat user, as last counted. */
    @JvmStatic
    var unreadCount: Int = 0

    /** The chat client; throws when chat was never initialised. */
    @JvmStatic
    fun getClient(): ChatClient = ChatClient.instance()

    /** The one format of times shown in chat (the device's short time, e.g. "3:07 PM"); "" for no date. */
    @JvmStatic
    fun formatTime(date: java.util.Date?): String =
        if (date == null) "" else java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(date)

    /** The name chat shows for a user: the user's name, else the event's app user's chat name (a person not yet connected), else the id. */
    @JvmStatic
    fun displayName(user: io.getstream.chat.android.models.User): String = user.name.ifEmpty {
        (com.velnevio.mydefaultpname.appusers.AppUserDao(com.velnevio.mydefaultpname.EventScribeApplication.getAppContext()).dao
            .queryForId(user.id) as com.velnevio.mydefaultpname.appusers.AppUser?)?.chatUserName.orEmpty().ifEmpty { user.id }
    }

    /** Stops the listener set up by setupChatListeners. */
    private var stopListening: (() -> Unit)? = null

    /**
     * Connects the event's account to chat with token (the account id is the chat user id), then
     * keeps [unreadCount] up to date from the chat events.
     */
    @JvmStatic
    fun setupChatListeners(token: String, conference: com.velnevio.mydefaultpname.conference.Conference) {
        val account = conference.account ?: return
        val name = listOfNotNull(account.accountFirstName, account.accountLastName).joinToString(" ").trim()
        val user = io.getstream.chat.android.models.User(id = account.accountID, name = name)
        val client = getClient()
        client.connectUser(user, token).enqueue { result ->
            if (result.isSuccess) {
                unreadCount = client.currentUser?.totalUnreadCount ?: 0
                stopListening?.invoke()
                stopListening = client.subscribe { unreadCount = client.currentUser?.totalUnreadCount ?: unreadCount }
            }
        }
    }

    /**
     * Opens the one-to-one chat with user (creating it the first time, named after both people)
     * from activity; a progress dialog shows while the channel is made.
     */
    @JvmStatic
    fun createTeamChannel(activity: android.app.Activity, user: com.velnevio.mydefaultpname.appusers.AppUser) {
        val client = getClient()
        val me = client.currentUser ?: return
        val otherId = user.accountID ?: return
        val progress = android.app.ProgressDialog.show(activity, null, activity.getString(com.velnevio.microscopy.R.string.updating_chat_data), true)
        val extra = mapOf<String, Any?>("name" to (user.chatUserName ?: ""), "image" to user.photo)
        client.createChannel("messaging", "", listOf(me.id, otherId), extra).enqueue { result ->
            progress.dismiss()
            val channel = result.getOrNull() ?: return@enqueue
            val conference = com.velnevio.mydefaultpname.EventScribeApplication.getConference()
            val model = ChatListModel(
                channel.cid, user.photo, user.chatUserName ?: otherId, null, "", 0,
                conference?.eventId, conference?.clientId
            )
            activity.startActivity(android.content.Intent(activity, ChatActivity::class.java).putExtra("model", model))
        }
    }

    /**
     * Connects the account of [conference] to chat with [token] (the account id is the chat user
     * id); the call fails when there is no account.
     */
    @JvmStatic
    fun connectUser(token: String, conference: com.velnevio.mydefaultpname.conference.Conference?): io.getstream.result.call.Call<Any> {
        val account = conference?.account
        val name = listOfNotNull(account?.accountFirstName, account?.accountLastName).joinToString(" ").trim()
        val user = io.getstream.chat.android.models.User(id = account?.accountID ?: "", name = name)
        return getClient().connectUser(user, token).map<io.getstream.chat.android.models.User, Any> { it }
    }
}
