/*
 * Dialog button handler that enqueues the channel call for the chosen chat with a mode-0
 * ChannelOperationCallback and then dismisses the dialog.
 */
package com.velnevio.mydefaultpname.chat

import android.content.DialogInterface

class DeleteChannelClickListener(
    val activity: ChatListActivity,
    val adapter: ChatListAdapter,
    val position: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The position is captured when the listener is built, so it must still index the same row
        // in the adapter's current list when the button is pressed.
        val selectedChannel = adapter.loader.currentList[position] as ChatListModel
        activity.chatListHelper?.g = "Delete Confirmation"
        val channelClient = ChatSupport.getClient().h(selectedChannel.id)
        channelClient.c.C(channelClient.a, channelClient.b)
            .enqueue(ChannelOperationCallback(activity, position, selectedChannel))
        dialog!!.dismiss()
    }
}
