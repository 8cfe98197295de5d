package com.velnevio.mydefaultpname.chat

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import app.actions.ClickDispatcher
import app.chatstate.EmptyState
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.utils.ui.CustomMessageSendButton
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.ui.viewmodel.messages.a_2

/**
 * One chat, opened with a ChatListModel as the "model" extra: shows the channel's messages
 * (sender, time and text), or the thread of one message while a thread is open, and sends what is
 * typed with the send button. A long press on a message replies to it, opens its thread or, for
 * one's own message, edits it. The channel is marked read when shown; back leaves a thread first.
 */
class ChatActivity : BaseActivity() {

    lateinit var model: ChatListModel

    private lateinit var messagesView: ListView
    private lateinit var input: EditText
    private lateinit var modeView: TextView
    private lateinit var sendButton: CustomMessageSendButton
    private lateinit var adapter: ArrayAdapter<String>
    private var shown: List<Message> = emptyList()
    private var stopListening: (() -> Unit)? = null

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
        modeView = findViewById(R.id.chat_mode)
        sendButton = findViewById(R.id.chat_send)
        sendButton.viewModel = a_2(model.id)
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList())
        messagesView.adapter = adapter
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                sendButton.draftText = s?.toString()?.trim() ?: ""
            }
        })
        messagesView.setOnItemLongClickListener { _, _, position, _ ->
            showMessageActions(shown[position])
            true
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                ClickDispatcher(this@ChatActivity, 18).onClick(messagesView)
                if (!isFinishing) {
                    sendButton.quotedMessage = null
                    showMode()
                    loadMessages()
                }
            }
        })
        if (ChatClient.isInitialized) {
            val client = ChatClient.instance()
            stopListening = client.subscribe { event ->
                if (event.cid != model.id || event.message == null) return@subscribe
                runOnUiThread {
                    if (event.message.user.id == client.currentUser?.id && event.type != "message.deleted") input.setText("")
                    showMode()
                    loadMessages()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (::adapter.isInitialized) loadMessages()
    }

    override fun onDestroy() {
        stopListening?.invoke()
        super.onDestroy()
    }

    /** Loads the channel's messages (or the open thread: its first message and replies), oldest first, and marks the channel read. */
    fun loadMessages() {
        if (!ChatClient.isInitialized) return
        val client = ChatClient.instance()
        val parent = sendButton.quotedMessage
        if (messageListViewModel.j.d() is EmptyState && parent != null) {
            client.getReplies(parent.id).enqueue { result ->
                show(listOf(parent) + (result.getOrNull() ?: return@enqueue))
            }
            return
        }
        client.queryChannel(channelType, channelId).enqueue { result ->
            val channel = result.getOrNull() ?: return@enqueue
            show(channel.messages.sortedBy { it.createdAt?.time ?: 0L })
            client.markRead(channelType, channelId).enqueue()
        }
    }

    private fun show(messages: List<Message>) {
        shown = messages
        adapter.clear()
        messages.forEach {
            val quote = it.replyTo?.let { q -> "« " + q.text + " » " } ?: ""
            val replies = if (it.replyCount > 0 && it.parentId == null) " (${it.replyCount})" else ""
            adapter.add(ChatSupport.displayName(it.user) + " " + ChatDateFormatter().b(it.createdAt) + ": " + quote + it.text + replies)
        }
    }

    /** Reply to [message], reply in its thread, or edit it when it is one's own. */
    private fun showMessageActions(message: Message) {
        val own = message.user.id == ChatClient.instance().currentUser?.id
        val actions = listOfNotNull(getString(R.string.reply), getString(R.string.chat_thread_reply), if (own) getString(R.string.chat_edit) else null)
        AlertDialog.Builder(this).setItems(actions.toTypedArray()) { dialog, which ->
            when (which) {
                0 -> sendButton.replyMessage = message
                1 -> {
                    sendButton.quotedMessage = message
                    messageListViewModel.openThread()
                    loadMessages()
                }
                else -> {
                    sendButton.pendingMessage = message
                    input.setText(message.text)
                }
            }
            showMode()
            dialog.dismiss()
        }.show()
    }

    /** Tells what the next send does: edit, reply, or a message in the open thread. */
    private fun showMode() {
        val text = sendButton.pendingMessage?.let { getString(R.string.chat_editing, it.text) }
            ?: sendButton.replyMessage?.let { getString(R.string.chat_replying_to, it.text) }
            ?: sendButton.quotedMessage?.takeIf { messageListViewModel.j.d() is EmptyState }?.let { getString(R.string.chat_thread_of, it.text) }
        modeView.text = text
        modeView.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    /** The message list's mode: whether a thread is open, which back leaves first. */
    val messageListViewModel = ChatModeModel()
}
