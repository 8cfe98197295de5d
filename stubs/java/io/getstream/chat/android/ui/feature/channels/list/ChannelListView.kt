// Stand-in for the Stream Chat UI's ChannelListView, written from this app's calls.
package io.getstream.chat.android.ui.feature.channels.list

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import io.getstream.chat.android.models.Channel

/** The channel list: one row per channel, its name (or cid) and unread count. */
class ChannelListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val list = ListView(context).also { addView(it) }

    internal fun showChannels(channels: List<Channel>) {
        list.adapter = ArrayAdapter(
            context,
            android.R.layout.simple_list_item_1,
            channels.map { c -> c.name.ifBlank { c.cid } + if (c.unreadCount > 0) " (${c.unreadCount})" else "" },
        )
    }
}
