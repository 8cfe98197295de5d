// Stand-in for the Stream Chat UI's MessageListActivity, written from this app's calls.
package io.getstream.chat.android.ui.feature.messages

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import io.getstream.chat.android.client.ChatClient

/**
 * Shows the messages of channel "extra_cid" from the chat client, scrolled to "extra_message_id"
 * when given, else to the newest. Marks the channel read.
 */
class MessageListActivity : AppCompatActivity() {

    companion object T {
        private const val EXTRA_CID = "extra_cid"
        private const val EXTRA_MESSAGE_ID = "extra_message_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cid = requireNotNull(intent.getStringExtra(EXTRA_CID)) { "MessageListActivity needs $EXTRA_CID" }
        val (type, id) = cid.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        val title = TextView(this)
        val list = ListView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(list)
        })
        val client = ChatClient.instance()
        // Loads the channel once and shows one plain text row per message; the Stream UI screen
        // keeps its message list updated live and adds a message composer.
        val result = client.queryChannel(type, id).execute()
        val channel = result.getOrNull()
        if (channel == null) {
            title.text = result.errorOrNull()?.message
            return
        }
        title.text = channel.name.ifBlank { cid }
        val messages = channel.messages
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, messages.map { "${it.user.name.ifBlank { it.user.id }}: ${it.text}" })
        val target = intent.getStringExtra(EXTRA_MESSAGE_ID)?.let { m -> messages.indexOfFirst { it.id == m } } ?: -1
        list.setSelection(if (target >= 0) target else messages.lastIndex)
        client.markRead(type, id).execute()
    }
}
