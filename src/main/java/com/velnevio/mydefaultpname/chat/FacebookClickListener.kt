package com.velnevio.mydefaultpname.chat

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * The chat list's helper: restores the full list after a search and reloads the chats on
 * request.
 */
class FacebookClickListener(
    val activity: ChatListActivity,
    val adapter: ChatListAdapter,
    val context: Context,
    val recyclerView: RecyclerView
) {
    /** Shows every chat again and scrolls back to the first one. */
    fun l() {
        activity.viewModel.displayedChats.value = activity.viewModel.chatItems
        recyclerView.scrollToPosition(0)
    }

    /** Ends a search: the full list comes back. */
    fun cancelSearch() {
        l()
    }

    /** Reloads the chats from the chat client. */
    fun refresh() {
        activity.viewModel.loadChats()
    }

    /** The confirmation the list last went through ("Delete Confirmation" before a channel is deleted). */
    var g: String? = null
}
