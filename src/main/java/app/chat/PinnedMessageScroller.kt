package app.chat

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Scrolls a chat's message list to a message; jumpButton takes the reader back down. */
class PinnedMessageScroller(
    @JvmField val listView: RecyclerView,
    @JvmField val jumpButton: View,
    private val currentItems: () -> List<Any?>
) {
    /** The list's rows as shown now. */
    fun items(): List<Any?> = currentItems()

    fun layoutManager(): LinearLayoutManager = listView.layoutManager as LinearLayoutManager
}
