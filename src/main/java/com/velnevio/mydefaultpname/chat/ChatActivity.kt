package com.velnevio.mydefaultpname.chat

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ListView
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.base.BaseActivity
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Message

/**
 * One chat, opened with a ChatListModel as the "model" extra: shows the channel's messages
 * (sender and text) and sends what is typed. The channel is marked read when shown.
 */
class ChatActivity : BaseActivity() {

    lateinit var model: ChatListModel

    private lateinit var messagesView: ListView
    private lateinit var input: EditText
    private lateinit var adapter: ArrayAdapter<String>

    private val channelType: String get() = model.id.substringBefore(":")
    private val channelId: String get() = model.id.substringAfter(":")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extra = intent.getParcelableExtra<ChatListModel>("model")
        if (extra == null) {
            finish()
            return
        }
        model = extra
        setContentView(R.layout.activity_chat)
        title = android.text.Html.fromHtml(model.userName).toString()
        messagesView = findViewById(R.id.chat_messages)
        input = findViewById(R.id.chat_input)
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList())
        messagesView.adapter = adapter
        findViewById<ImageButton>(R.id.chat_send).setOnClickListener { send() }
    }

    override fun onResume() {
        super.onResume()
        if (::adapter.isInitialized) loadMessages()
    }

    /** Loads the channel's messages, oldest first, and marks the channel read. */
    fun loadMessages() {
        if (!ChatClient.isInitialized) return
        val client = ChatClient.instance()
        client.queryChannel(channelType, channelId).enqueue { result ->
            val channel = result.getOrNull() ?: return@enqueue
            adapter.clear()
            channel.messages.sortedBy { it.createdAt?.time ?: 0L }.forEach {
                adapter.add(ChatSupport.displayName(it.user) + ": " + it.text)
            }
            client.markRead(channelType, channelId).enqueue()
        }
    }

    /** Sends the typed text (nothing when it is blank) and reloads the messages. */
    fun send() {
        val text = input.text.toString().trim()
        if (text.isEmpty() || !ChatClient.isInitialized) return
        ChatClient.instance().sendMessage(channelType, channelId, Message(cid = model.id, text = text)).enqueue { result ->
            if (result.isSuccess) {
                input.setText("")
                loadMessages()
            }
        }
    }

    /** The message list's mode: whether a thread is open, which back leaves first. */
    val messageListViewModel = ChatModeModel()
}
