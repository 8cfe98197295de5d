/*
 * Filters the chat list on each edit of the search box. Non-empty text shows the clear icon and
 * publishes, through displayedChats.k, the chats whose user name contains the query, followed by
 * channel rows built from a message containing it. Empty text hides the icon, calls the helper's
 * l() and nf.b1_2.q, drops focus and restores the full list.
 */
package com.velnevio.mydefaultpname.chat

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.velnevio.mydefaultpname.EventScribeApplication

class SearchTextWatcher(val activity: ChatListActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (s.toString().isNotEmpty()) {
            activity.searchClearImageView.visibility = View.VISIBLE
        } else {
            activity.searchClearImageView.visibility = View.GONE
            activity.chatListHelper?.l()
            nf.b1_2.q(activity)
            activity.searchBox.clearFocus()
        }

        val viewModel = activity.viewModel
        val searchString = s.toString()
        val chatItems = viewModel.chatItems
        val displayedChats = viewModel.displayedChats
        // Both checks test the same string, so the cleared state set above always pairs with
        // restoring every chat item unfiltered here.
        if (searchString.isEmpty()) {
            displayedChats.k(chatItems)
        } else {
            // Chats whose title matches the search
            val titleMatches = ArrayList<ChatListModel>()
            for (item in chatItems) {
                if (item.userName.contains(searchString, ignoreCase = true)) {
                    item.userName = item.userName
                    titleMatches.add(item)
                }
            }

            // Chats that are not listed yet but contain a matching message
            val messageMatches = ArrayList<ChatListModel>()
            for (channel in viewModel.channels) {
                // Only the first message containing the query, ignoring case, supplies the
                // subtitle, so a channel with several matches still adds one row.
                val message = channel.messages.firstOrNull { it.text.contains(searchString, ignoreCase = true) }
                if (message != null) {
                    // The other party is the first member whose id differs from the current user;
                    // a channel with no such member, or one whose cid is already among the title
                    // matches, is skipped.
                    val member = channel.members.firstOrNull { it.user.id != viewModel.currentUserId }
                    if (member != null && titleMatches.none { it.id == channel.cid }) {
                        val photo = member.user.extraData["photo"] as String?
                        val title = ChatListViewModel.highlightMatch(ChatSupport.displayName(member.user), searchString)
                        val subTitle = ChatListViewModel.highlightMatch(message.text, searchString)
                        val dateTime = yb.d_2.b(channel.lastMessageAt)
                        val unreadCount = io.getstream.chat.android.ui.utils.c_2.j(channel)
                        messageMatches.add(
                            ChatListModel(
                                channel.cid,
                                photo,
                                title,
                                subTitle,
                                dateTime!!,
                                unreadCount,
                                EventScribeApplication.getConference().eventId,
                                EventScribeApplication.getConference().clientId
                            )
                        )
                        titleMatches.firstOrNull { it.id == channel.id }?.let { titleMatches.remove(it) }
                    }
                }
            }
            // Title matches come first, followed by message matches in channel order.
            displayedChats.k(titleMatches + messageMatches)
        }
    }

}
