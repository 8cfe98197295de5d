/*
 * Reacts to the outcome of an asynchronous chat call, with a mode fixed by whichever constructor
 * built it. In mode 0, an xp.f_2 outcome clears the row with o8.c_2.a and reloads the chats; any
 * other outcome reconnects with the application's chat token and conference and enqueues a fresh
 * mode-1 callback for the same row and item. In mode 1, an xp.f_2 outcome re-issues the channel
 * call for the stored item, and any other outcome calls l() on the activity's list helper.
 */
package com.velnevio.mydefaultpname.chat

import com.velnevio.mydefaultpname.EventScribeApplication

/**
 * Mode 0 handles the result of deleting a channel and reconnects the user when it failed;
 * mode 1 handles the result of that reconnection and retries the deletion.
 */
class ChannelOperationCallback : io.getstream.result.call.a_2<Any> {

    val activity: ChatListActivity
    val position: Int
    val mode: Int
    val chatItem: ChatListModel

    /**
     * Passing position before chatItem selects mode 0; the second constructor takes the same
     * values in swapped order to select mode 1.
     */
    constructor(activity: ChatListActivity, position: Int, chatItem: ChatListModel) {
        this.activity = activity
        this.position = position
        this.mode = 0
        this.chatItem = chatItem
    }

    constructor(activity: ChatListActivity, chatItem: ChatListModel, position: Int) {
        this.activity = activity
        this.position = position
        this.mode = 1
        this.chatItem = chatItem
    }

    override fun f(v: xp.g_2) {
        when (mode) {
            0 -> {
                if (v is xp.f_2) {
                    val chatListRecyclerView = activity.chatList
                    o8.c_2.a(chatListRecyclerView, chatListRecyclerView.findViewHolderForAdapterPosition(position)?.itemView)
                    activity.viewModel.loadChats()
                } else {
                    ChatSupport.connectUser(
                        EventScribeApplication.getChatToken(),
                        EventScribeApplication.getConference()
                    ).enqueue(ChannelOperationCallback(activity, chatItem, position))
                }
            }
            1 -> {
                if (v is xp.f_2) {
                    val channelClient = ChatSupport.getClient().h(chatItem.id)
                    channelClient.c.C(channelClient.a, channelClient.b)
                        .enqueue(androidx.media3.exoplayer.r_2(activity, position, 2))
                } else {
                    activity.chatListHelper?.l()
                }
            }
        }
    }
}
