package com.velnevio.mydefaultpname.chat

import app.actions2.DispatchAction
import io.reactivex.rxjava3.functions.Consumer

/** Handles a tapped chat row; kind 1 opens the chat. */
class ChatEventConsumer(val activity: ChatListActivity, val kind: Int) : Consumer<ChatListModel> {
    override fun accept(model: ChatListModel) {
        when (kind) {
            1 -> DispatchAction(2, activity, model).run()
        }
    }
}
